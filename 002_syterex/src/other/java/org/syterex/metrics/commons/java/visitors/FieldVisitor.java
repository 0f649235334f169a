package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.body.FieldDeclaration;

import java.util.List;

import org.syterex.metrics.commons.java.JavaField;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Field;

/** extracts fields from the compilation unit. */
public class FieldVisitor extends DefaultVisitor<List<Field>> {

	/**
	 * Visitor for extracting fields.
	 * @param cu code unit.
	 */
	public FieldVisitor(CodeUnit cu) {
		super(cu);
	}

	/**
	 * visitor that adds field declarations to the arg list.
	 * @param n focal node.
	 * @param arg argument
	 */
	@Override
	public void visit(FieldDeclaration n, List<Field> arg) {
		// JavaField receives the list while it is still being filled. Fields of nested classes are
		// reached through the default traversal.
		arg.add(new JavaField(codeUnit, n, arg));
	}

}
