package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.body.ClassOrInterfaceDeclaration;
import japa.parser.ast.body.EnumDeclaration;
import japa.parser.ast.visitor.VoidVisitorAdapter;

/** Visitor for counting nunber of types in the compilation unit. */
public class CountVisitor extends VoidVisitorAdapter<Object> {

	/** number of classes in the cmpilation unit. */
	private int noClasses = 0;

	/** number of interfaces in the cmpilation unit. */
	private int noInterfaces = 0;

	/** number of enumerations in the cmpilation unit. */
	private int noEnums = 0;

	/** Creates counter visitor. */
	public CountVisitor() {
		super();
	}

	/**
	 * visits the class or interface to increment the count.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(ClassOrInterfaceDeclaration n, Object arg) {
		// There is no super call, so types nested inside a class or interface are not counted.
		// Counts keep growing if the visitor is reused.
		boolean isInterface = n.isInterface();
		if (isInterface) {
			noInterfaces++;
		} else {
			noClasses++;
		}
	}

	/**
	 * increments the enumeration count.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(EnumDeclaration n, Object arg) {
		// Enum bodies are not traversed either, so types declared inside an enum are not counted.
		noEnums++;
	}

	/** @return number of classes. */
	public int getNoClasses() {
		return noClasses;
	}

	/** @return number of enums. */
	public int getNoEnums() {
		return noEnums;
	}

	/** @return number of interfaces. */
	public int getNoInterfaces() {
		return noInterfaces;
	}

}
