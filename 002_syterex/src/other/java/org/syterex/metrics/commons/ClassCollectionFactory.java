/*
 * Picks a class collection for a source set: a JavaClassCollection for Java sources, otherwise
 * null, so callers must check.
 */
package org.syterex.metrics.commons;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.java.JavaClassCollection;

public class ClassCollectionFactory {
	public static ClassCollection getClassCollection(Source sources) {
		if (sources.getLanguage().isJava()) {
			return new JavaClassCollection(sources);
		} else {
			return null;
		}
	}
}
