/*
 * Per-source registry of type names. add records a name, exists tests for it, getType resolves a
 * name within a namespace, and getEntries lists the names.
 */
package org.syterex.metrics.commons;

import org.syterex.configuration.Source;

public abstract class TypeCollection {
    protected Source source;

    protected TypeCollection(Source source) {
        this.source = source;
    }

    public abstract boolean exists(String type);

    public abstract void add(String type);

    public abstract String getType(String type, Namespace namespace);

    public abstract String[] getEntries();
}
