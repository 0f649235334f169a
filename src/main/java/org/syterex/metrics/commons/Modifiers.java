/*
 * Anything that can list its modifiers implements this single accessor.
 */
package org.syterex.metrics.commons;

public interface Modifiers {
    Modifier[] getModifiers();
}
