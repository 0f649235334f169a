package org.syterex.model.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Type implements Comparable<Type> {
  private static final Comparator<String> ORDER = Comparator.nullsFirst(Comparator.<String>naturalOrder());
  protected List<Type> superTypes;
  protected CodeUnit codeUnit;
  protected String name;
  protected String moduleName;
  protected boolean localType;
  
  protected Type(String module, String name, CodeUnit cu) {
    this.name = name;
    this.moduleName = module;
    codeUnit = cu;
    superTypes = new ArrayList<Type>();
    // A type with a code unit counts as local, meaning a project type. A null code unit marks a
    // type defined outside the project.
    localType = cu != null;
  }
  
  /**
   * Orders by module name, then by name (a missing one first); 0 only for the same module and name.
   */
  public int compareTo(Type o) {
    int c = ORDER.compare(moduleName, o.moduleName);
    return c != 0 ? c : ORDER.compare(name, o.name);
  }
  /*
   * Returns true if it has a local typedefinition.
   */
  public boolean isLocalType() {
    return localType;
  }
  /*
   * Return true if this type exhibits some supertypes.
   */
  public boolean hasSuperTypes() {
    return !superTypes.isEmpty();
  }
  /*
   * Get all supertypes implemented by this type.
   * @return Type[]  araay of super types.
   */
  public Type[] getSuperTypes() {
    return superTypes.toArray(new Type[superTypes.size()]);
  }
  /*
   * Add a super type.
   */
  public void addSuperType(Type t) {
    superTypes.add(t);
  }
  /*
   * Return the code unit that provides this type.
   * @return CodeUnit | null
   */
  public CodeUnit getCodeUnit() {
    return codeUnit;
  }
  /*
   * Return the name of the type.
   */
  public String getName() {
    return name;
  }
  /*
   * Return the name of the module.
   */
  public String getModuleName() {
    return moduleName;
  }
  /*
   * Checks if the given type is the same as this.
   */
  public boolean is(Type t) {
    // A nameless type never matches anything, not even itself.
    if (name == null) {
      return false;
    }
    // Without a module on this side, only names are compared, so any module on t is accepted.
    if (moduleName == null) {
      return name.equals(t.name);
    }
    return name.equals(t.name) && moduleName.equals(t.moduleName);
  }
}
