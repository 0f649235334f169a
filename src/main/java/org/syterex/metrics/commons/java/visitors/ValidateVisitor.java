/*
 * Visitor with no overrides, so accepting it only walks the tree.
 */
package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.visitor.VoidVisitorAdapter;

/** validates the entry. */
public class ValidateVisitor extends VoidVisitorAdapter {

	public ValidateVisitor() {
		super();
	}

}
