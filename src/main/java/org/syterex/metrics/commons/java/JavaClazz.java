/*
 * Builds a class model from one XML DOM element by walking its children once in the constructor. A
 * "type" child becomes the class type and a "modifiers" child supplies the modifier array.
 * "fields" and "method" elements under a "body" child are gathered into the field and method
 * arrays. Later calls only read this state, so getName, getSimpleName and getParentType need a
 * "type" child to have been present. Names are prefixed with the code unit's module name when that
 * name is non-empty.
 */
package org.syterex.metrics.commons.java;

import java.util.ArrayList;
import java.util.List;

import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Field;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Modifier;
import org.syterex.metrics.commons.Type;
import org.syterex.util.INodeList;
import org.w3c.dom.Node;

public class JavaClazz extends CodeUnitNode implements Clazz {
    private Field[] fields = null;
    private Type type = null;
    private Method[] methods = null;
    private Modifier[] modifiers = null;

    public JavaClazz(JavaCodeUnit codeUnit, Node node) {
	super(codeUnit, node);
	List<Field> localFields = new ArrayList<Field>();
	List<Method> localMethods = new ArrayList<Method>();
	// Children with any other node name are skipped, and several "body" children all add to the
	// same field and method lists.
	for (Node subNode : new INodeList(node.getChildNodes())) {
	    if (subNode.getNodeName().compareTo("type") == 0) {
		// A second "type" child only logs a warning, and the later type replaces the earlier one.
		if (type != null) {
		    logger.warning(" invalid xml:" + codeUnit.getFilename()
			    + " contains a class with two types");
		}
		type = new JavaType(codeUnit, subNode);
	    } else if (subNode.getNodeName().compareTo("modifiers") == 0) {
		modifiers = (new JavaModifiers(codeUnit, subNode))
			.getModifiers();
		/* class body */
	    } else if (subNode.getNodeName().compareTo("body") == 0) {
		for (Node classBodyNode : new INodeList(subNode.getChildNodes())) {
		    if (classBodyNode.getNodeName().compareTo("fields") == 0) {
			Field[] jFields = (new JavaFields(codeUnit,
				classBodyNode)).getFields();

			for (Field field : jFields) {
			    localFields.add(field);
			}
		    } else if (classBodyNode.getNodeName()
			    .compareTo("method") == 0) {
			// The method is given this object while the constructor is still running, before the
			// fields and methods arrays are assigned.
			JavaMethod method = new JavaMethod(codeUnit,
				classBodyNode, this);
			localMethods.add(method);
		    }
		}
	    }
	}
	fields = localFields.toArray(new Field[] {});
	// Both arrays are empty, never null, when the body has no members.
	this.methods = localMethods.toArray(new Method[] {});
    }

    @Override
    public String getName() {
	if (node.getNodeName().compareTo("class") != 0) {
	    return node.getNodeName() + " is not a class Node";
	} else {
	    if (codeUnit.getNamespace().getModuleName().compareTo("") != 0) {
		return codeUnit.getNamespace().getModuleName() + "."
			+ getType().getName();
	    } else {
		return getType().getName();
	    }
	}
    }

    @Override
    public String getSimpleName() {
	if (codeUnit.getNamespace().getModuleName().compareTo("") != 0) {
	    return codeUnit.getNamespace().getModuleName() + "."
		    + getType().getSimpleName();
	} else {
	    return getType().getSimpleName();
	}
    }

    /**
     * Needs a type whose super types array has at least one entry, since only element 0 is read.
     */
    public Type getParentType() {
	return type.getSuperTypes()[0];
    }

    public Modifier[] getModifiers() {
	return modifiers;
    }

    public Field[] getFields() {
	return fields;
    }

    public Type getType() {
	return type;
    }

    public Method[] getMethods() {
	return methods;
    }

    @Override
    public String toString() {
	return getName();
    }
}
