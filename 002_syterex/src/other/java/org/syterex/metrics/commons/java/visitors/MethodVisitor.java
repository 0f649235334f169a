package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.body.MethodDeclaration;
import japa.parser.ast.visitor.VoidVisitorAdapter;

import java.util.List;

import org.syterex.metrics.commons.java.JavaMethod;
import org.syterex.model.api.Method;
import org.syterex.model.api.Type;

/**
 * Class that visits and extracts the methods of a type.
 */
public class MethodVisitor extends VoidVisitorAdapter<List<Method>> {

	/** type the extracted methods belong to. */
	private Type type;

	/** visitor that extracts methods of the type. */
	public MethodVisitor(Type type) {
		this.type = type;
	}

	/**
	 * visits method declarations and adds them to the list.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(MethodDeclaration n, List<Method> arg) {
		// Every method reached is attributed to the one type given at construction, including
		// methods of nested types in the walked tree. Bodies are not traversed.
		arg.add(new JavaMethod(type, n));
	}
}
