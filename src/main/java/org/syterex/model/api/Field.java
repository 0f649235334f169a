package org.syterex.model.api;

/**
 * A declared field. Its name is read through getVariableName.
 */
public interface Field {
  /*
   * Return the modifiers for this field.
   */
  public Modifier[] getModifiers();
  /*
   * Return the name of this Field.
   */
  public String getVariableName();
  /*
   * Return the type of this field.
   */
  public Type getType();
}
