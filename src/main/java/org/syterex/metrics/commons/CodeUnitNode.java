/*
 * Pairs an XML node with the code unit it came from. Subclasses also get a logger, taken from the
 * global properties when the object is built.
 */
package org.syterex.metrics.commons;

import org.syterex.configuration.logging.CLMTLogger;
import org.syterex.configuration.properties.CLMTProperties;
import org.w3c.dom.Node;

/**
 * This class associates a Node with a CodeUnit.
 *
 */
public class CodeUnitNode {
    protected CodeUnit codeUnit;
    protected Node node;
    protected CLMTLogger logger;

    /**
     * Protected, so only subclasses and this package create instances.
     */
    protected CodeUnitNode(CodeUnit cu, Node node) {
        this.codeUnit = cu;
        this.node = node;
        logger = CLMTProperties.getInstance().getLogger();
    }

    public CodeUnit getCodeUnit() {
        return codeUnit;
    }

    public Node getNode() {
        return node;
    }

}
