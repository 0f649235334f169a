/*
 * Named type with a simple name and supertypes; hasSuperTypes checks whether any exist.
 */
package org.syterex.metrics.commons;

public interface Type {
    String getName();
    String getSimpleName();
    Type[] getSuperTypes();
    boolean hasSuperTypes();
}
