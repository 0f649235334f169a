/*
 * A single modifier, identified only by its name string.
 */
package org.syterex.metrics.commons;

public interface Modifier {
    String getName();
}
