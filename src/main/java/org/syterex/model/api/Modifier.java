package org.syterex.model.api;

/*
 * A modifier is part of a list of properties within a declaration.
 */
public abstract class Modifier {
  protected String name;
  
  protected Modifier(String name) {
    this.name = name;
  }
  /*
   * Return the name of this modifier.
   */
  public String getName() {
    return this.name;
  }
  /*
   * Returns true if the given modifier is contained within the given list.
   */
  public static boolean hasModifier(Modifier[] mods, String m) {
    // Wraps the single name so both overloads share one matching loop.
    return hasModifier(mods, new String[]{m});
  }
  /*
   * Returns true if one of the given modifiers is contained within the given list.
   */
  public static boolean hasModifier(Modifier[] mods, String[] m) {
    // Names must match exactly, case included. An empty mods or m array yields false.
    for (Modifier mod : mods) {
      for (String s : m) {
        if (mod.getName().compareTo(s) == 0) {
          return true;
        }
      }
    }
    return false;
  }
  
}
