/*
 * Namespace for C units that has no imports, and both its module name and module file are empty
 * strings.
 */
package org.syterex.metrics.commons.c;

import org.syterex.metrics.commons.Import;
import org.syterex.metrics.commons.Namespace;

public class CNamespace implements Namespace {

    @Override
    public Import[] getImports() {
        return new Import[0];
    }

    @Override
    public String getModuleFile() {
        return "";
    }

    @Override
    public String getModuleName() {
        return "";
    }

}
