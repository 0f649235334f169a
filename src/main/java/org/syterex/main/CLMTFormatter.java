/*
 * Formats each record as its level in brackets, a space, the raw message and a newline, e.g.
 * "[WARNING] disk full".
 */
package org.syterex.main;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/** Default formatter. */
public class CLMTFormatter extends Formatter {

	/** current format, as a string. */
	@Override
	public String format(LogRecord record) {
		StringBuilder strbld = new StringBuilder();
		strbld.append("[").append(record.getLevel().toString()).append("] ");
		strbld.append(record.getMessage()).append("\n");
		return strbld.toString();
	}
}
