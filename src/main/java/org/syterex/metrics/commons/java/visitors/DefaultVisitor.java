/*
 * Base visitor that holds the code unit, which subclasses pass to the model objects they create.
 */
package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.visitor.VoidVisitorAdapter;

import org.syterex.model.api.CodeUnit;

public class DefaultVisitor<T> extends VoidVisitorAdapter<T> {
	protected CodeUnit codeUnit;

	protected DefaultVisitor(CodeUnit codeUnit) {
		this.codeUnit = codeUnit;
	}

}
