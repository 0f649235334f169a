package org.syterex.model.api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.syterex.configuration.Source;
import org.syterex.main.CLMTContext;
import org.syterex.model.statistics.Statistics;

/**
 * Base for one source file. The active source is captured at construction, so create instances
 * while the intended source is active in the context.
 */
public abstract class CodeUnit {
  protected File nativeFile;
  protected List<Type> types;
  protected Source source;
  protected Statistics statistics;
  
  protected CodeUnit(File nf) {
    nativeFile = nf;
    CLMTContext cc = CLMTContext.getInstance();
    // The source is read from the context only once, so later changes to the active source do not
    // affect this unit.
    this.source = cc.getActiveSource();
    types = new ArrayList<Type>();
    statistics = null;
  }
  
  /*
   * Compute and return the statistics for this file.
   */
  public Statistics getStatistics() {
    // Statistics are computed on first request and then cached, so the file is read at most once
    // per unit.
    if (statistics == null) {
      statistics = new Statistics(nativeFile, source.getLanguage());
    }
    return statistics;
  }
  /*
   * Obtain the source to this code unit.
   */
  public Source getSource() {
    return source;
  }
  /*
   * Find the file in which this code unit is declared.
   * @return String  The path to the file.
   */
  public String getFilename() {
    return nativeFile.getAbsolutePath();
  }
  /*
   * Return the native File object for this code unit.
   */
  public File getNativeFile() {
    return nativeFile;
  }
  /*
   * Return the name of the module.
   * @return String  The name of the module.
   */
  public String getModule() {
    // Delegates to the subclass namespace, so getNamespace must not return null here.
    return getNamespace().getModuleName();
  }
  /*
   * Return the types declared in this code unit.
   * @return Type[]  The types declared in this file.
   */
  public abstract Type[] getDeclaredTypes();
  /*
   * Return true if the given type is declared in this CodeUnit.
   */
  public abstract boolean declaresType(Type t);
  /*
   * Return the namespace for this CodeUnit.
   * @return Namespace  The namespace.
   */
  public abstract Namespace getNamespace();
  /*
   * Return all interfaces declared by this CodeUnit.
   * @return Interface[]  All interfaces for this CodeUnit.
   */
  public abstract Interface[] getInterfaces();
  /*
   * Return all enumerations declared by this CodeUnit.
   * @return Enumeration[]  All enumerations for this CodeUnit.
   */
  public abstract Enumeration[] getEnumerations();
  /*
   * Return the canonical name for this CodeUnit.
   * @return String  The unique name of this CodeUnit.
   */
  public abstract String getCanonicalName();
  /*
   * Return all classes for this CodeUnit.
   * @return Clazz[]  All classes declared by this CodeUnit.
   */
  public abstract Clazz[] getClasses();
  /*
   * Return all methods for this CodeUnit.
   * @return Method[]  All functions or classes declared by this CodeUnit.
   */
  public abstract Method[] getMethods();
}
