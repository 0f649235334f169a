/*
 * Static helpers that turn XML DOM nodes into model arrays, reading modifiers and fields from
 * child elements and turning types into their string forms.
 */
package org.syterex.metrics.commons;

import java.util.ArrayList;
import java.util.List;

import org.syterex.metrics.commons.java.JavaField;
import org.syterex.metrics.commons.java.JavaModifier;
import org.syterex.util.INodeList;
import org.syterex.util.XMLUtil;
import org.w3c.dom.Node;

public class CommonsFactory {
	public static Modifier[] getModifiers(Node mods) {
		// A node failing the 'modifiers' check yields an empty array rather than null, so callers
		// can iterate without checks.
		if (!XMLUtil.inspectNode(mods, "modifiers", true)) {
			return new Modifier[0];
		}
		List<Modifier> l = new ArrayList<>();
		INodeList inl = new INodeList(mods.getChildNodes());
		for (Node n : inl) {
			if (n.getNodeName().compareTo("modifier") == 0) {
				// Each modifier is built as a JavaModifier with no code unit, whatever the
				// language.
				l.add(new JavaModifier(null, n));
			}
		}
		return l.toArray(new Modifier[0]);
	}
	
	public static String[] toStringArray(Type[] types) {
		List<String> sa = new ArrayList<>();
		for (Type t : types) {
			sa.add(t.toString());
		}
		return sa.toArray(new String[0]);
	}
	
	public static Field[] getFields(CodeUnit cu, Node fields) {
		if (!XMLUtil.inspectNode(fields, "fields", true)) {
			return new Field[0];
		}
		List<Field> lf = new ArrayList<>();
		INodeList inl = new INodeList(fields.getChildNodes());
		for (Node n : inl) {
			// Non-Java code units get no fields, so the result is empty for them.
			if (n.getNodeName().compareTo("field") == 0 && cu.getLanguage().isJava()) {
				lf.add(new JavaField(cu, n));
			}
		}
		return lf.toArray(new Field[0]);
	}
}
