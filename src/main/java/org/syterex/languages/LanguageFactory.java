package org.syterex.languages;

import java.util.HashMap;
import java.util.Map;

import org.syterex.languages.java.LangJava;

/**
 * The supported languages, each under its key.
 */
public class LanguageFactory {
	private static final LanguageFactory defaultInstance = new LanguageFactory();

	private Map<String, Language> languages;

	private LanguageFactory() {
		languages = new HashMap<String, Language>();
		Language java = new LangJava();
		languages.put(java.getKey(), java);
	}

	/**
	 * @return the language with this key, or null when there is none
	 */
	public Language getLanguage(String key) {
		return languages.get(key);
	}

	public static LanguageFactory getLanguageFactory() {
		return defaultInstance;
	}
}
