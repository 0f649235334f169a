package org.syterex.metrics.commons;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.java.JavaTypeCollection;

/*
 * Only Java sources have a type collection; other languages get null.
 */
public class TypeCollectionFactory {

    public static TypeCollection getTypeCollection(Source source) {
        // CTypeCollection and CPPTypeCollection are never returned here, so callers must handle
        // null.
        if (source.getLanguage().isJava())
            return new JavaTypeCollection(source);
        else
            return null;
    }
}
