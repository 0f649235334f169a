package org.syterex.model.api;

import org.syterex.model.statistics.Statistics;

/**
 * An interface declaration. Unlike Clazz, it exposes no modifiers or implemented interfaces.
 */
public interface Interface {
  /*
   * Return the fields declared by this interface.
   */
  public Field[] getFields();
  /*
   * Return the methods declared by this interface.
   */
  public Method[] getMethods();
  /*
   * Return the type for this interface.
   */
  public Type getType();
  /*
   * Return the statistics for this interface.
   */
  public Statistics getStatistics();
}
