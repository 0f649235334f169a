/*
 * Type collection for C sources that keeps nothing. add ignores its argument, exists always
 * answers false, and getType and getEntries return null, so callers must check those results
 * before use.
 */
package org.syterex.metrics.commons.c;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.Namespace;
import org.syterex.metrics.commons.TypeCollection;

public class CTypeCollection extends TypeCollection {
    public CTypeCollection(Source source) {
        super(source);
    }

    @Override
    public boolean exists(String type) {
        return false;
    }

    @Override
    public void add(String type) {

    }

    @Override
    public String getType(String type, Namespace namespace) {
        return null;
    }

    @Override
    public String[] getEntries() {
        return null;
    }

}
