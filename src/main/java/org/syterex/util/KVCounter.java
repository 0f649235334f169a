/*
 * Counts occurrences of string keys: add raises a key's count from zero, value reads it back, and
 * keys gives a read-only view of the keys seen. The Object overloads key on toString().
 */
package org.syterex.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class KVCounter
{
  private Map<String, Integer> kvdata = new HashMap<String, Integer> ();

  public void add (String k)
  {
    int value = 0;
    if (kvdata.containsKey (k))
    {
      value = (kvdata.get (k)).intValue ();
    }
    value += 1;
    kvdata.put (k, value);
  }

  public void add (Object o)
  {
    add (o.toString ());
  }

  public boolean exists (String k)
  {
    return kvdata.containsKey (k);
  }

  public int value (Object o)
  {
    return value (o.toString ());
  }

  public int value (String k)
  {
    Integer r = kvdata.get (k);
    if (r == null)
    {
      // Unseen keys read as 0 without being stored.
      return 0;
    }
    return r.intValue ();
  }

  public Set<String> keys ()
  {
    return Collections.unmodifiableSet (kvdata.keySet ());
  }
}
