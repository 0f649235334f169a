package org.syterex.metrics.commons.java.visitors;

import japa.parser.ast.stmt.CatchClause;
import japa.parser.ast.stmt.DoStmt;
import japa.parser.ast.stmt.ForStmt;
import japa.parser.ast.stmt.ForeachStmt;
import japa.parser.ast.stmt.IfStmt;
import japa.parser.ast.stmt.SwitchEntryStmt;
import japa.parser.ast.stmt.SwitchStmt;
import japa.parser.ast.stmt.ThrowStmt;
import japa.parser.ast.stmt.WhileStmt;
import japa.parser.ast.visitor.VoidVisitorAdapter;

/**
 * Visitor that counts the cyclomatic number.
 */
public class CyclomaticVisitor extends VoidVisitorAdapter<Object> {

	/** cyclomatic number. */
	private int cyclo = 1;

	/** Cyclomatic counter. */
	public CyclomaticVisitor() {
		// The count starts at 1 for the single straight-line path.
		super();
	}

	/** cyclomatic number. */
	public int getCyclo() {
		// The count accumulates over everything accepted, so use a new visitor for each method.
		// For example, one if and one for give 3.
		return cyclo;
	}

	/**
	 * visits a for each statement and increments the cyclomatic number.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(ForeachStmt n, Object arg) {
		cyclo++;
		// Each visit calls super so nested statements are counted. An else-if is a nested IfStmt
		// and adds one.
		super.visit(n, arg);
	}

	/**
	 * visits a for statement and increments the cyclomatic number.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(ForStmt n, Object arg) {
		cyclo++;
		super.visit(n, arg);
	}

	/**
	 * visits an if statement and increments the cyclomatic number.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(IfStmt n, Object arg) {
		cyclo++;
		super.visit(n, arg);
	}

	/**
	 * visits a throw statement and increments the cyclomatic number.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(ThrowStmt n, Object arg) {
		cyclo++;
		// A throw adds one, like a branch.
		super.visit(n, arg);
	}

	/**
	 * visits a while statement and increments the cyclomatic number.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(WhileStmt n, Object arg) {
		cyclo++;
		super.visit(n, arg);
	}

	/**
	 * visits a do statement and increments the cyclomatic number.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(DoStmt n, Object arg) {
		cyclo++;
		super.visit(n, arg);
	}

	/**
	 * visits a catch statement and increments the cyclomatic number.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(CatchClause n, Object arg) {
		cyclo++;
		// Each catch adds one. The try itself adds nothing.
		super.visit(n, arg);
	}

	/**
	 * visits a switch statement and increments the cyclomatic number.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(SwitchStmt n, Object arg) {
		cyclo++;
		// The switch and each of its entries add one. Cases 1 and 2 plus default add 4 in total.
		super.visit(n, arg);
	}

	/**
	 * visits a switch entry statement and increments the cyclomatic number.
	 * @param n focal node
	 * @param arg argument
	 */
	@Override
	public void visit(SwitchEntryStmt n, Object arg) {
		cyclo++;
		super.visit(n, arg);
	}

}
