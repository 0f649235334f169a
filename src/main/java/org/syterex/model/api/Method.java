package org.syterex.model.api;

import org.syterex.model.statistics.Statistics;

/*
 * This represents a method that is defined within a unit (File or Class).
 */
public interface Method {
  /*
   * Return the modifiers for this method.
   */
  public Modifier[] getModifiers();
  /*
   * Return the formal parameters in this method.
   */
  public FormalParameter[] getFormalParameters();
  /*
   * Returns the return type of this method.
   */
  public Type getReturnType();
  /*
   * Return the type.
   */
  public Type getType();
  /*
   * Return the name of this method.
   */
  public String getName();
  /*
   * Return the String signature of this method. In its simplest form, this is
   * first.second.thrid.(arg1type,arg2type,...,argNtype).
   */
  public String getSignature();
  /*
   * Return the statistics for this method.
   */
  public Statistics getStatistics();
}
