/*
 * Namespace view: module name, module file and the imports it declares.
 */
package org.syterex.metrics.commons;

public interface Namespace {
    String getModuleName();
    String getModuleFile();
    Import[] getImports();
}
