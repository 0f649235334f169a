package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.body.EnumConstantDeclaration;

import java.util.List;

import org.syterex.model.api.CodeUnit;

/**
 * Visitor that extracts enumeration constants from the enumeration declaration.
 */
public class EnumerationConstantVisitor extends DefaultVisitor<List<String>> {

	/** Visitor for extracting enumeration constants. */
	public EnumerationConstantVisitor(CodeUnit cu) {
		super(cu);
	}

	/**
	 * adds the name of the constant declaration to the list.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(EnumConstantDeclaration n, List<String> arg) {
		// Names are added in declaration order. Constant arguments and bodies are not traversed.
		arg.add(n.getName());
	}


}
