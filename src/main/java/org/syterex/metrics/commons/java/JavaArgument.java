/*
 * Wraps an argument node for its code unit; it keeps nothing beyond what CodeUnitNode holds.
 */
package org.syterex.metrics.commons.java;

import org.syterex.metrics.commons.Argument;
import org.syterex.metrics.commons.CodeUnitNode;
import org.w3c.dom.Node;

public class JavaArgument extends CodeUnitNode implements Argument {

    public JavaArgument(JavaCodeUnit cu, Node n) {
        super(cu, n);
    }
}
