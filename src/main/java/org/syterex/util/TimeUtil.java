/*
 * Divides end minus start by 1000, e.g. 1000 and 3500 give 2.5.
 */
package org.syterex.util;

public class TimeUtil
{
  static public float timeDiff (long start, long end)
  {
    return ((float) (end - start) / 1000.0f);
  }
}
