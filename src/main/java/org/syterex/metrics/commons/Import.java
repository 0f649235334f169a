/*
 * One import entry: the module it comes from and its type, as strings.
 */
package org.syterex.metrics.commons;

public interface Import {
    String getModuleName();
    String getType();
}
