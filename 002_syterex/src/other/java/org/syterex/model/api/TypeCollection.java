package org.syterex.model.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.syterex.configuration.Source;
import org.syterex.util.LMap;

/**
 * Per-source set of known types, also indexed by module name.
 */
public abstract class TypeCollection implements Iterable<Type> {
  protected Source source;
  protected Set<Type> types;
  protected Set<String> modules;
  protected LMap<String, Type> moduleTypes;
  
  protected TypeCollection(Source source) {
    this.source = source;
    types = new TreeSet<Type>();
    modules = new TreeSet<String>();
    moduleTypes = new LMap<String, Type>();
  }
  
  public Iterator<Type> iterator() {
    return types.iterator();
  }
  /*
   * Add a type to the collection.
   */
  public void add(Type t) {
    // A type matching an existing one under is() is ignored, so the first type added with a given
    // name and module is kept.
    for (Type type : types) {
      if (type.is(t)) { return; }
    }
    if (t.getModuleName() != null) {
      modules.add(t.getModuleName());
      moduleTypes.putSingle(t.getModuleName(), t);
    } else {
      // Types without a module are grouped under the key "-", and getTypesByModule("-") returns
      // them.
      modules.add("-");
      moduleTypes.putSingle("-", t);
    }
    types.add(t);
  }
  /*
   * Add an array of types to the collection.
   */
  public void add(Type[] ta) {
    for (Type t : ta) {
      add(t);
    }
  }
  /*
   * Add a list of types to the collection.
   */
  public void add(List<Type> la) {
    for (Type t : la) {
      add(t);
    }
  }
  /*
   * Obtain a type with the given name. This is short for
   * get(String).
   */
  public Type get(String t, CodeUnit cu) {
    // The code unit is ignored, so lookup is by name alone.
    return get(t);
  }
  /*
   * Obtain type with the given name.
   */
  public Type get(String t) {
    for (Type type : types) {
      // Matches by name suffix and returns the first hit in set order. For example, "Map" would
      // also match "HashMap".
      if (type.getName().endsWith(t)) { return type; }
    }
    return null;
  }
  /*
   * Return the name of all modules that have types in this collection.
   */
  public String[] getModuleList() {
    return modules.toArray(new String[modules.size()]);
  }
  /*
   * Return all types defined in the given module.
   */
  public Type[] getTypesByModule(String moduleName) {
    List<Type> t = moduleTypes.get(moduleName);
    // An unknown module gives an empty array, never null.
    if (t == null) {
      return new Type[0];
    }
    return t.toArray(new Type[t.size()]);
  }
  /*
   * Return all project (or program) types.
   */
  public Type[] getProjectTypes() {
    List<Type> localTypes = new ArrayList<Type>();
    for (Type t : types) {
      if (t.isLocalType()) {
        localTypes.add(t);
      }
    }
    return localTypes.toArray(new Type[localTypes.size()]);
  }
}
