package org.syterex.model.api;

import org.syterex.model.statistics.Statistics;

/**
 * A class declaration, exposing its members, modifiers, implemented interfaces and statistics
 * through the shared model types.
 */
public interface Clazz {
  /*
   * Return the fields declared by this class.
   */
  public Field[] getFields();
  /*
   * Return the methods declared by this class.
   */
  public Method[] getMethods();
  /*
   * Return the type for this class.
   */
  public Type getType();
  /*
   * Return the modifiers for this class.
   */
  public Modifier[] getModifiers();
  /*
   * Return a list of all interfaces implemented by this class.
   */
  public Type[] getImplementedInterfaces();
  /*
   * Return the statistics for this class.
   */
  public Statistics getStatistics();
}
