package org.syterex.languages;

import org.syterex.io.CLMTFile;

/**
 * Raised when a file cannot be turned into IXR.
 */
public class LanguageException extends Exception {

	public LanguageException(Language language, CLMTFile file) {
		this(language, file, "not valid " + language.getKey());
	}

	public LanguageException(Language language, CLMTFile file, String message) {
		super(message);
	}
}
