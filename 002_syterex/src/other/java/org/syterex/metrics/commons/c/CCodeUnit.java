/*
 * Represents one C source unit built from its IXR DOM document: the constructor wraps each method
 * element as a CMethod tied to this unit, and the number of those wrappers answers getMethodCount.
 * The unit reports no classes, enumerations or interfaces, so those counts are zero and their
 * arrays are empty, and the inherited filename field serves as its canonical name.
 */
package org.syterex.metrics.commons.c;

import java.util.ArrayList;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Enumeration;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Namespace;
import org.syterex.util.INodeList;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CCodeUnit extends CodeUnit {

	private ArrayList<Method> methodList;
	
	public CCodeUnit(Document document, Source source) {
		super(document, source);
		methodList = new ArrayList<Method>();
		// getElementsByTagName matches method elements at any depth and in document order, so
		// nested method elements are wrapped too.
		for(Node methodNode : new INodeList(document.getElementsByTagName("method"))) {
			methodList.add(new CMethod(this, methodNode));
		}
	}

	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getCanonicalName()
	 */
	@Override
	public String getCanonicalName() {
		return this.filename;
	}

	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getClassCount()
	 */
	@Override
	public int getClassCount() {
		return 0;
	}

	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getClasses()
	 */
	@Override
	public Clazz[] getClasses() {
		return new Clazz[0];
	}
	
	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getEnumerationCount()
	 */
	@Override
	public int getEnumerationCount() {
		return 0;
	}

	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getEnumerations()
	 */
	@Override
	public Enumeration[] getEnumerations() {
		return new Enumeration[0];
	}

	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getInterfaceCount()
	 */
	@Override
	public int getInterfaceCount() {
		return 0;
	}

	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getInterfaces()
	 */
	@Override
	public Interface[] getInterfaces() {
		return new Interface[0];
	}

	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getMethodCount()
	 */
	@Override
	public int getMethodCount() {
		// Counts the CMethod wrappers built in the constructor; it is zero when the document has
		// no method element.
		return this.methodList.size();
	}

	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getMethods()
	 */
	@Override
	public Method[] getMethods() {
		return new Method[0];
	}

	/*
	 * @see org.syterex.metrics.commons.CodeUnit#getNamespace()
	 */
	@Override
	public Namespace getNamespace() {
		// A new CNamespace is built on each call, so two calls never return the same object.
		return new CNamespace();
	}
}
