/*
 * Anything that can list its fields implements this single accessor.
 */
package org.syterex.metrics.commons;

public interface Fields {
    Field[] getFields();
}
