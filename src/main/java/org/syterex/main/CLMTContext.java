package org.syterex.main;

import java.util.logging.Logger;

import org.syterex.configuration.Source;

/**
 * The context is a global structure with the following purposes:
 * <ul>
 * <li>Logging is done through this context.</li>
 * <li>It keeps track of the number of warnings that happen during the
 * exploration of a source.</li>
 * </ul>
 *
 *
 */
public class CLMTContext {

	/** Instance of the logger. */
	private static Logger logger = new NativeLogger();

	/**
	 * OFF, SEVERE, WARNING, INFO, CONFIG, FINE, FINER, FINEST, ALL. CLMT
	 * supports:
	 * <ul>
	 * <li>SEVERE = errors</li>
	 * <li>WARNING = warnings</li>
	 * <li>INFO = info</li>
	 * </ul>
	 */

	/** number of warnings generated so far. */
	long warnings = 0;

	/**
	 * Records the source being explored. Null is allowed, and it is also the state before any
	 * source is set.
	 */
	public void setActiveSource(Source source) {
		this.activeSource = source;
	}

	public Source getActiveSource() {
		return activeSource;
	}

	/** active source. */
	private Source activeSource = null;

	/** setup activeSource as null. */
	private CLMTContext() {
		activeSource = null;
	}

	/**
	 * Built eagerly. The private constructor keeps this the only instance, and the static logging
	 * methods read from it.
	 */
	private static final CLMTContext defaultInstance = new CLMTContext();

	/** returns the default instance of the clmtcontext. */
	public static CLMTContext getInstance() {
		return defaultInstance;
	}

	/** dumps output. */
	public static void info(Object message) {
		// A null message throws NullPointerException from toString; the same holds for the other
		// logging methods.
		logger.info(message.toString());
	}

	/** dumps warnings and counts them. */
	public static void warning(Object message) {
		// The static method always counts on the default instance, so the warning total is shared
		// by the whole run.
		defaultInstance.warnings++;
		logger.warning(message.toString());
	}

	/** dumps severe errors. */
	public static void severe(Object message) {
		logger.severe(message.toString());
	}

	/** debug mode? */
	boolean debug = false;
	boolean symbol = false;
	boolean localSymbol = false;

	/** dumps debugging messages. */
	public static void debug(Object message) {
		// Nothing is passed to the logger unless debug is set on the default instance.
		if (defaultInstance.debug) {
			logger.fine(message.toString() + " (debug)");
		}
	}
}
