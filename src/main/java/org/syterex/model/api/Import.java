package org.syterex.model.api;

/**
 * Unlike the other model types, modifiers and type are plain strings here.
 */
public interface Import {
  /*
   * Return the modifiers for this import.
   */
  public String[] getModifiers();
  /*
   * Return the module for this import.
   */
  public String getModuleName();
  /*
   * Return type for this import.
   */
  public String getType();
}
