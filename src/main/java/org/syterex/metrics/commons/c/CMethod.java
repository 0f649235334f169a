/*
 * Wraps one method element of a C code unit's IXR document as a Method, answering every query with
 * a fixed value: an empty name and signature, null parents, false for each parent test, and no
 * modifiers.
 */
package org.syterex.metrics.commons.c;

import java.util.ArrayList;

import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Enumeration;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Modifier;
import org.w3c.dom.Node;

public class CMethod extends CodeUnitNode implements Method {
	/**
	 * Starts empty and nothing in this class adds to it, so getModifiers always yields a
	 * zero-length array.
	 */
	private ArrayList<Modifier> modifierList;

	public CMethod(CodeUnit codeUnit, Node node) {
		super(codeUnit, node);
		this.modifierList = new ArrayList<Modifier>();
	}

	/*
	 * @see org.syterex.metrics.commons.Method#getModifiers()
	 */
	public Modifier[] getModifiers() {
		// Copies into a new array, so callers cannot change the internal list through the result.
		return this.modifierList.toArray(new Modifier[0]);
	}

	/*
	 * @see org.syterex.metrics.commons.Method#getName()
	 */
	public String getName() {
		return "";
	}

	/*
	 * @see org.syterex.metrics.commons.Method#getParentClass()
	 */
	public Clazz getParentClass() {
		// Null here matches isParentClass returning false; test that flag before using the parent.
		return null;
	}

	/*
	 * @see org.syterex.metrics.commons.Method#getParentEnumeration()
	 */
	public Enumeration getParentEnumeration() {
		return null;
	}

	/*
	 * @see org.syterex.metrics.commons.Method#getParentInterface()
	 */
	public Interface getParentInterface() {
		return null;
	}

	/*
	 * @see org.syterex.metrics.commons.Method#getSignature()
	 */
	public String getSignature() {
		return "";
	}

	/*
	 * @see org.syterex.metrics.commons.Method#isParentClass()
	 */
	public boolean isParentClass() {
		return false;
	}

	/*
	 * @see org.syterex.metrics.commons.Method#isParentEnumeration()
	 */
	public boolean isParentEnumeration() {
		return false;
	}

	/*
	 * @see org.syterex.metrics.commons.Method#isParentInterface()
	 */
	public boolean isParentInterface() {
		return false;
	}

}
