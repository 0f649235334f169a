package org.syterex.model.api;

/*
 * This is a Formal Parameter in a Method declaration.
 * It consists of all the information within the parantheses.
 */
public interface FormalParameter {
  /*
   * Return the name for this parameter.
   */
  public String getName();
  /*
   * Return the type for this parameter.
   */
  public Type getType();
}
