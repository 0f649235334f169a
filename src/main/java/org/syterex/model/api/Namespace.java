package org.syterex.model.api;

/**
 * Module scope of a code unit: module name, file name without extension, and imports.
 */
public interface Namespace {
  /*
   * Return the name of the module.
   */
  public String getModuleName();
  /*
   * Return the name of the file (without extension).
   */
  public String getModuleFile();
  /*
   * Return the imports pertaining to this namespace.
   */
  public Import[] getImports();
}
