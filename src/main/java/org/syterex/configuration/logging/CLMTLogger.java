package org.syterex.configuration.logging;

/**
 * The Interface Class for the CLMT Logger
 * which contains many functions pertinent to Logging inside
 * CLMT. Includes log any info that is great for users
 * and higher, including severer warning and
 * severe errors.
 * 
 * Also includes much more detailed logging, great
 * for debugging purposes.
 * 
 */
public interface CLMTLogger {

    /**
     * Info is used for important information
     * to let user know what is currently
     * going on, but not to tell them about 
     * any errors or warnings.
     * 
     * @param message
     */
    public void info(String message);

    /**
     * Not an error, but is something that the user should know.
     * This should be used for important warning bits, such as
     * unexpected results at run time.
     * 
     * 
     * @param message
     */
    public void warning(String message);

    /**
     * A non-recoverable error for the user, this means
     * the user will have to rerun the program after fixing
     * whatever made this a serverable error.
     * 
     * Example, missing source code file, unsupported language, 
     * malformed URL, etc.
     * 
     * @param message
     */
    public void severe(String message);

    /**
     * fine is used for highly detailed information
     * and logs the info to the log file, not necessarly
     * to the console.
     * 
     * 
     * @param message
     */
    public void fine(String message);
}
