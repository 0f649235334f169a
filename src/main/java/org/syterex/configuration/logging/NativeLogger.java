package org.syterex.configuration.logging;

import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The CLMTLogger Core Class, which will log
 * to console with varying levels of detail, and
 * also to a log file.
 * 
 *
 */
public class NativeLogger extends Logger implements CLMTLogger {

    /**
     * App's Name is used by the logging package
     */
    private final static String LOGGER_NAME = "clmt";

    /**
     * Logger's own info, warning, severe and fine methods already have the signatures CLMTLogger
     * declares, so they satisfy the interface. Output goes only to the handlers added here.
     */
    public NativeLogger() {
        // The null second argument means no resource bundle, so messages are printed as given.
        super(LOGGER_NAME, null);
        // Every level reaches the handlers, which choose what they write.
        setLevel(Level.ALL);

        try {

            // Create a Handler which will write the output to a file
            FileHandler fh = new FileHandler("logs/clmt");

            // The format will be standard text, an option is XML style
            fh.setFormatter(new SimpleFormatter());

            // Log file should log everything, 
            //the console will print only of certain important things
            fh.setLevel(Level.ALL);

            // Add to this logger
            addHandler(fh);

            // Create a Handler that writes to console
            ConsoleHandler co = new ConsoleHandler();
            // Console shows only WARNING and SEVERE, while info and fine messages reach the log
            // file only.
            co.setLevel(Level.WARNING);

            // This is why we create the CLMTFormatter class,
            // it gives us clarity on the err/warn messages,
            // as shown below
            /////////////////////////
            // [SEVERE] file myfile.txt does not exist; I can't process this
            // [WARNING] file myfile2.java appears very short, should be ~100 lines,
            //           but nloc is 10
            ////////////////////////
            co.setFormatter(new CLMTFormatter());
            // Add to this logger, the console writer will add output
            // to the terminal, while the previous handler will print to
            // the log file.
            addHandler(co);
        } catch (IOException ioe) {
            // If FileHandler cant make logs directory for some reason,
            // then we'll skip the log files and write to console
            ConsoleHandler co = new ConsoleHandler();
            // Without the file, the console becomes the only output, so it takes every level with
            // the standard format.
            co.setFormatter(new SimpleFormatter());
            co.setLevel(Level.ALL);
            addHandler(co);
        }
    }
}
