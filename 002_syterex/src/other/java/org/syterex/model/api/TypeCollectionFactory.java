/*
 * Keeps one shared factory that caches a TypeCollection per source id, building a
 * JavaTypeCollection the first time a Java source is requested and returning that same object on
 * later calls.
 */
package org.syterex.model.api;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.Language;
import org.syterex.metrics.commons.java.JavaTypeCollection;

public class TypeCollectionFactory {
  private static final TypeCollectionFactory defaultInstance = new TypeCollectionFactory();
  private Map<String, TypeCollection> collections;
  
  private TypeCollectionFactory() {
    collections = new HashMap<String, TypeCollection>();
  }
  /*
   * Return a type collection for the given source.
   */
  public TypeCollection getTypeCollection(Source s) {
    String sId = s.getId();
    if (collections.containsKey(sId)) {
      return collections.get(sId);
    }
    Language l = s.getLanguage();
    if (l.isJava()) {
      TypeCollection tc = new JavaTypeCollection(s);
      collections.put(sId, tc);
      return tc;
    }
    // Reached only for a non-Java source whose id is not cached, so nothing was stored and this
    // lookup yields null.
    return collections.get(sId);
  }
  /*
   * Return an instance of this factory.
   */
  public static TypeCollectionFactory getInstance() {
    return defaultInstance;
  }
}
