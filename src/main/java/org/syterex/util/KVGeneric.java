/*
 * Keeps an integer per key; add registers a key at 0 without overwriting it, and increment reads
 * through getValue, then writes through setValue.
 */
package org.syterex.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class KVGeneric<K>
{
  private Map<K, Integer> kvdata = new HashMap<K, Integer> ();

  public void add (K k)
  {
    if (kvdata.containsKey (k))
    {
      return;
    }
    kvdata.put (k, 0);
  }

  public int setValue (K k, int i)
  {
    kvdata.put (k, i);
    return i;
  }

  public int increment (K k)
  {
    int i = getValue (k);
    i += 1;
    return setValue (k, i);
  }

  public int getValue (K k)
  {
    Integer r = kvdata.get (k);
    if (r == null)
    {
      // Reading a missing key registers it at 0, so it then shows in keys().
      add (k);
      return 0;
    }
    return r.intValue ();
  }

  public Set<K> keys ()
  {
    return Collections.unmodifiableSet (kvdata.keySet ());
  }
}
