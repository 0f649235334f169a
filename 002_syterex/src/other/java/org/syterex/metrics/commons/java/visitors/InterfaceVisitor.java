package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.body.ClassOrInterfaceDeclaration;

import java.util.List;

import org.syterex.metrics.commons.java.JavaInterface;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Interface;

/** Interface visitor for the codeunit. */
public class InterfaceVisitor extends DefaultVisitor<List<Interface>> {

	/** Interface visitor. */
	public InterfaceVisitor(CodeUnit cu) {
		super(cu);
	}

	/**
	 * visitor that adds interface declarations to the argument.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(ClassOrInterfaceDeclaration n,
			List<Interface> arg) {
		// There is no super call, so interfaces nested in a class or interface are not collected,
		// and classes add nothing.
		boolean isInterface = n.isInterface();
		if (isInterface) {
			arg.add(new JavaInterface(codeUnit, n));
		}
	}

}
