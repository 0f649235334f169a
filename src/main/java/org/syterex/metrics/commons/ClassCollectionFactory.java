package org.syterex.metrics.commons;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.Language;
import org.syterex.metrics.commons.java.Classpath;

/**
 * Generates ClassCollection objects by
 * processing the source libraries that are imported
 * by the final program
 *
 *
 */
public class ClassCollectionFactory {

    /**
     * Map of ClassCollections per Language
     * @param sources
     * @return the ClassCollection of each Language
     */
    public static Map<Language, ClassCollection> getClassCollection(Source[] sources) {
        Map<Language, ClassCollection> result = new HashMap<Language, ClassCollection>();

        // Loop through libraries to process classes that are part of them
        for (Source s : sources) {
            Language lang = s.getLanguage();

            // An unsupported language is stored with a null value, so the key exists but the value
            // may be null. That is why the null check below is needed.
            if (result.containsKey(lang)) {
                ClassCollection classCollection = result.get(lang);

                ClassCollection tempClassCollection = getClassCollection(new Source[]{s}, lang);
                if (classCollection == null) {
                    // Unsupported languages have no collection to merge into
                    result.put(lang, tempClassCollection);
                } else {
                    // Merge adds the new entries into the existing collection and returns it, so
                    // the map keeps the same object.
                    result.put(lang, classCollection.merge(tempClassCollection));
                }
            } else {
                // Each source is built on its own, so an empty sources array gives an empty map.
                result.put(lang, getClassCollection(new Source[]{s}, lang));
            }
        }

        return result;
    }

    /**
     * Retrieves the ClassCollection by the type of Lang that was detected
     * @param sources
     * @param lang
     * @return the ClassCollection, or null if the language is not supported
     */
    public static ClassCollection getClassCollection(Source[] sources, Language lang) {
        // The match is case-sensitive: only a key of exactly "Java" gets a Classpath. Every other
        // language gets null.
        if (lang.getKey().compareTo("Java") == 0) {
            return new Classpath(sources);
        }
        // Add support for additional Source Languages here
        return null;
    }
}
