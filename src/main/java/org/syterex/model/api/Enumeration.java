package org.syterex.model.api;

import org.syterex.model.statistics.Statistics;

/**
 * An enum declaration. The declared constants come back as plain name strings, not as Type
 * objects.
 */
public interface Enumeration {
  /*
   * Return the fields of this enumeration.
   */
  public Field[] getFields();
  /*
   * Return the methods provided by this enumeration.
   */
  public Method[] getMethods();
  /*
   * Return the declared values in this enumeration.
   */
  public String[] getEnumeratedTypes();
  /*
   * Return the implemented types in this enumeration.
   */
  public Type[] getImplements();
  /*
   * Return the type for this enumeration.
   */
  public Type getType();
  /*
   * Return the statistics for this enumeration.
   */
  public Statistics getStatistics();
}
