package org.syterex.configuration.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * A Logging {@link java.util.logging.Formatter} class
 * which contains formatting commands for the logger to use.
 * It implements the abstract Formatter.format() function with
 * a specific format.
 *
 *
 */
public class CLMTFormatter extends Formatter {

    /**
     * Abstract Method in Formatter implemented with
     * a specific log format.
     *
     * @param  record LogRecord
     * @return String the logging message
     */
    @Override
    public String format(LogRecord record) {
        // Example output: "[WARNING] file is short". There is no timestamp or source, and the line
        // always ends in "\n".
        StringBuilder strbld = new StringBuilder();
        strbld.append("[").append(record.getLevel().toString()).append("] ");
        // getMessage is the raw text, so any {0} parameters are not substituted.
        strbld.append(record.getMessage()).append("\n");
        return strbld.toString();
    }
}
