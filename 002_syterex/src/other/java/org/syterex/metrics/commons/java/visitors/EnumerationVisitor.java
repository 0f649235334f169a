package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.body.EnumDeclaration;

import java.util.List;

import org.syterex.metrics.commons.java.JavaEnumeration;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Enumeration;

/** Visitor that extracts the enumeration declaration. */
public class EnumerationVisitor extends DefaultVisitor<List<Enumeration>> {

	/** Visitor for enumeration associated to the CodeUnit. */
	public EnumerationVisitor(CodeUnit cu) {
		super(cu);
	}

	/**
	 * accepts the enumeration declaration and adds it to the list.
	 */
	@Override
	public void visit(EnumDeclaration n, List<Enumeration> arg) {
		// There is no super call, so enums nested inside an enum are not reached. Enums nested in
		// classes are reached through the default traversal.
		arg.add(new JavaEnumeration(codeUnit, n));
	}

}
