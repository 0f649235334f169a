/*
 * Read-only view of a class: its names, members, own type and parent type.
 */
package org.syterex.metrics.commons;

public interface Clazz {
    String getName();
    Field[] getFields();
    Method[] getMethods();
    String getSimpleName();
    Type getType();
    Type getParentType();
}
