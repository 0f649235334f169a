/*
 * Field view that gives its modifiers, its name and its declared type.
 */
package org.syterex.metrics.commons;

public interface Field {
    Modifier[] getModifiers();
    String getName();
    Type getType();    
}
