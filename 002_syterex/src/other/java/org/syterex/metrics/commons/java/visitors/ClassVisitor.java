package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.body.ClassOrInterfaceDeclaration;

import java.util.List;

import org.syterex.metrics.commons.java.JavaClazz;
import org.syterex.model.api.Clazz;
import org.syterex.model.api.CodeUnit;

/** extracts class declarations from the compilation unit. */
public class ClassVisitor extends DefaultVisitor<List<Clazz>> {

	/** Visitor for extracting classes. */
	public ClassVisitor(CodeUnit codeUnit) {
		super(codeUnit);
	}

	/**
	 * visitor that adds class declarations (not interfaces) to the arg list.
	 * @param n focal node.
	 * @param arg argument
	 */
	@Override
	public void visit(ClassOrInterfaceDeclaration n, List<Clazz> arg) {
		// There is no super call, so members are not traversed. Classes nested in a class or
		// interface are never collected, and interfaces are skipped.
		boolean isInterface = n.isInterface();
		if (!isInterface) {
			arg.add(new JavaClazz(codeUnit, n));
		}
	}

}
