/*
 * Logger named "clmt" with no resource bundle, writing to the console through CLMTFormatter at
 * INFO and above.
 */
package org.syterex.main;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NativeLogger extends Logger {

	private static final String LOGGER_NAME = "clmt";

	public NativeLogger() {
		super(LOGGER_NAME, null);
		ConsoleHandler handler = new ConsoleHandler();
		handler.setLevel(Level.INFO);
		handler.setFormatter(new CLMTFormatter());
		this.addHandler(handler);
	}
}
