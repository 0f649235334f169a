/*
 * Wraps one modifier element. Its name is the element's trimmed text content, read on each call,
 * so an element holding public yields public.
 */
package org.syterex.metrics.commons.java;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Modifier;
import org.w3c.dom.Node;

/**
 * implements a {@link Modifier} interface for Java.
 * 
 */
public class JavaModifier extends CodeUnitNode implements Modifier {

    public JavaModifier(CodeUnit cu, Node n) {
        super(cu, n);
    }

    public String getName() {
        return node.getTextContent().trim();
    }

}
