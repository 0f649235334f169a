/*
 * Named declaration that exposes its formal parameters, each with a name and type.
 */
package org.syterex.metrics.commons;

public interface Declaration {
    String getName();
    FormalParameter[] getFormalParameters();
}
