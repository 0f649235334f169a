package org.syterex.languages.ixr;

import org.w3c.dom.Document;

/**
 * Optimizer action for sequences of field declarations produced by the
 * language front-ends. It currently leaves the document unchanged.
 *
 */
public class FieldOptimizerAction implements OptimizerAction {

	public FieldOptimizerAction() {
	}

	/**
	 * Satisfies the OptimizerAction contract without modifying the document.
	 */
	public void optimize(Document document) {
	}

}
