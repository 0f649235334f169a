/*
 * Builds the modifier list of a C code unit from its IXR DOM node when it is constructed, and
 * getModifiers hands that list out as an array.
 */
package org.syterex.metrics.commons.c;

import java.util.ArrayList;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Modifier;
import org.syterex.metrics.commons.Modifiers;
import org.syterex.metrics.commons.java.JavaModifier;
import org.syterex.util.INodeList;
import org.syterex.util.XMLUtil;
import org.w3c.dom.Node;

public class CModifiers extends CodeUnitNode implements Modifiers {
	private ArrayList<Modifier> modifierList;

	public CModifiers(CodeUnit codeUnit, Node node) {
		super(codeUnit, node);
		this.modifierList = new ArrayList<Modifier>();
		// When the node fails this check, the list stays empty and getModifiers returns a
		// zero-length array.
		if (XMLUtil.inspectNode(node, "modifiers", true)) {
			for (Node currentNode : new INodeList(node.getChildNodes())) {
				// Only direct children named exactly "modifier" are collected, each wrapped as a
				// JavaModifier.
				if (currentNode.getNodeName().compareTo("modifier") == 0) {
					this.modifierList.add(new JavaModifier(codeUnit,
							currentNode));
				}
			}
		}
	}

	/*
	 * @see org.syterex.metrics.commons.Modifiers#getModifiers()
	 */
	public Modifier[] getModifiers() {
		// Each call returns a new array, so changing it leaves the stored list untouched.
		return modifierList.toArray(new Modifier[0]);
	}
}
