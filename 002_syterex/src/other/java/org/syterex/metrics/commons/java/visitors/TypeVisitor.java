package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.body.ClassOrInterfaceDeclaration;
import japa.parser.ast.body.EnumDeclaration;
import japa.parser.ast.visitor.VoidVisitorAdapter;

import java.util.List;

import org.syterex.metrics.commons.java.JavaType;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Type;

/** extracts the types inside the java code. */
public class TypeVisitor extends VoidVisitorAdapter<List<Type>> {

	/** code unit whose types are extracted. */
	private CodeUnit codeUnit;

	/**
	 * type visitor.
	 * @param codeUnit codeunit
	 */
	public TypeVisitor(CodeUnit codeUnit) {
		this.codeUnit = codeUnit;
	}

	/**
	 * visits the java declaration and adds to the type list.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(ClassOrInterfaceDeclaration n, List<Type> arg) {
		// Classes and interfaces both become JavaType with their simple name. There is no super
		// call, so nested types are not listed.
		arg.add(new JavaType(codeUnit.getModule(), n.getName(), codeUnit));
	}

	/**
	 * visits the enumeration type to extract the list of java types in the code.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(EnumDeclaration n, List<Type> arg) {
		// Enums are listed like classes, and types declared inside them are not reached.
		arg.add(new JavaType(codeUnit.getModule(), n.getName(), codeUnit));
	}

}
