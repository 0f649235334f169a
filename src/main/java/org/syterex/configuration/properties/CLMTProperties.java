package org.syterex.configuration.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.syterex.configuration.logging.CLMTLogger;
import org.syterex.configuration.logging.NativeLogger;
import org.syterex.io.CLMTFile;
import org.syterex.io.NativeFile;

/**
 * The settings of the program, its logger and its file type. The settings come from the
 * clmt.properties resource; a clmt.properties file in the working directory overrides them.
 */
public class CLMTProperties {
	private static final String SETTINGS = "clmt.properties";

	private static final CLMTProperties defaultInstance = new CLMTProperties();

	private Properties settings;
	private NativeLogger logger;
	private CLMTFile fileType;

	private CLMTProperties() {
		logger = new NativeLogger();
		fileType = new NativeFile(".");
		settings = new Properties();
		try {
			InputStream defaults = CLMTProperties.class.getClassLoader().getResourceAsStream(SETTINGS);
			if (defaults != null) {
				settings.load(defaults);
				defaults.close();
			}
			InputStream local = fileType.newFile(SETTINGS).getInputStream();
			if (local != null) {
				settings.load(local);
				local.close();
			}
		} catch (IOException e) {
			logger.warning("Could not read " + SETTINGS + " - " + e.getMessage());
		}
	}

	public String get(Config config) {
		return settings.getProperty(config.getKey()).trim();
	}

	public boolean getAsBoolean(Config config) {
		return Boolean.parseBoolean(get(config));
	}

	public int getAsInteger(Config config) {
		return Integer.parseInt(get(config));
	}

	public CLMTLogger getLogger() {
		return logger;
	}

	/**
	 * The file type whose newFile creates the files of the program.
	 */
	public CLMTFile getFileType() {
		return fileType;
	}

	public static CLMTProperties getInstance() {
		return defaultInstance;
	}
}
