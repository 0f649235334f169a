/*
 * Enumeration view: fields, methods, full and simple names, and its type.
 */
package org.syterex.metrics.commons;

public interface Enumeration {
    Field[] getFields();
    Method[] getMethods();
    String getName();
    String getSimpleName();
    Type getType();
}
