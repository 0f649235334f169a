/*
 * Registers a language named "dummy" that accepts no file, yet still builds DummyCodeUnit objects.
 */
package org.syterex.metrics.commons.dummy;

import java.io.File;

import org.syterex.configuration.Properties;
import org.syterex.languages.Language;
import org.syterex.model.api.CodeUnit;

/** Defines dummy language. */
public class LangDummy extends Language {

	/** returns dummy language. */
	public LangDummy() {
		super("dummy");
	}

	@Override
	public boolean validate(File file, Properties config) {
		// Ignores both the file and config, so validation always fails.
		return false;
	}

	@Override
	public CodeUnit newCodeUnit(File file) {
		return new DummyCodeUnit(file);
	}

}
