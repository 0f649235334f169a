/*
 * Type collection for C++ sources that stores no types. add does nothing, exists is always false,
 * and each lookup returns null.
 */
package org.syterex.metrics.commons.cplusplus;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.Namespace;
import org.syterex.metrics.commons.TypeCollection;

public class CPPTypeCollection extends TypeCollection {

    public CPPTypeCollection(Source source) {
        super(source);
    }

    @Override
    public void add(String type) {
    }

    @Override
    public boolean exists(String type) {
        return false;
    }

    @Override
    public String[] getEntries() {
        return null;
    }

    /**
     * Returns null for any class name, so no parent names are available.
     */
    public String[] getParentFromClass(String className) {

        return null;
    }

    @Override
    public String getType(String type, Namespace namespace) {
        return null;
    }

    /**
     * Returns null for any argument rather than a combined collection, and the given collection is
     * left untouched.
     */
    public TypeCollection merge(TypeCollection tc) {
        return null;
    }
}
