/*
 * Wraps one modifier node of a C code unit, naming it by the node's text.
 */
package org.syterex.metrics.commons.c;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Modifier;
import org.w3c.dom.Node;

public class CModifier extends CodeUnitNode implements Modifier {

	public CModifier(CodeUnit codeUnit, Node node) {
		super(codeUnit, node);
	}

	/*
	 * @see org.syterex.metrics.commons.Modifier#getName()
	 */
	public String getName() {
		// Surrounding whitespace is trimmed, so a text of " static " gives "static".
		return this.node.getTextContent().trim();
	}
}
