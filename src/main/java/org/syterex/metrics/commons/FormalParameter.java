/*
 * A declared parameter, described by its name and its type.
 */
package org.syterex.metrics.commons;

public interface FormalParameter {
    String getName();
    Type getType();
}
