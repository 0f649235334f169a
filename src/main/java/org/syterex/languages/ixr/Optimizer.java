/*
 * Rewrites a DOM document in place by running each action in the constructor; getXML returns that
 * same document.
 */
package org.syterex.languages.ixr;

import org.w3c.dom.Document;

public class Optimizer {

    private Document xml;

    public Optimizer(Document doc) {
        xml = doc;

        OptimizerAction[] actions = {new FieldOptimizerAction()};

        for (OptimizerAction action : actions) {
            action.optimize(doc);
        }
    }

    public Document getXML() {
        return xml;
    }
}
