package org.syterex.main;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.syterex.configuration.Output;
import org.syterex.configuration.OutputMethod;
import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.metrics.MetricResultList;
import org.syterex.util.XMLUtil;

/**
 * Class responsible for writing results
 */
class OutputWriter {

    /**
     * Stays null for SUPPRESS and when the output file cannot be opened.
     */
    private PrintStream os;
    private Output out;

    /**
     * Constructor
     *
     * @param out
     */
    public OutputWriter(Output out) {
        this.out = out;

        // if the method is suppress, we are done here
        if (out.getMethod() == OutputMethod.SUPPRESS) {
            return;
        }

        if (out.getMethod() == OutputMethod.STDOUT) {
            this.os = System.out;
        } else { // to file...
            try {
                // Every method other than SUPPRESS and STDOUT, XML included, writes to the named
                // file.
                this.os = new PrintStream(new FileOutputStream(out.getFilename()));
            } catch (FileNotFoundException ex) {
                CLMTProperties.getInstance().getLogger().severe("Cannot open file (" + out.getFilename() + ")");
            }
        }
    }

    /**
     * Writes the results to file or stdout
     *
     * @param list
     */
    void write(MetricResultList list) {
        // if the method is suppress, or the file could not be opened, we are done here
        if (out.getMethod() == OutputMethod.SUPPRESS || os == null) {
            return;
        }

        if (out.getMethod() == OutputMethod.XML) {
            XMLUtil.writeDocument(list.toxml(), os);
        } else { // else write in text mode
            try {
                // Text mode is used for every method except XML and SUPPRESS; getBytes uses the
                // platform default charset.
                os.write(list.toString().getBytes());
            } catch (IOException ex) {
                CLMTProperties.getInstance().getLogger().severe("Could not write output (" + ex + ")");
            }
        }

        // the results are written once: standard output is flushed, a file is closed
        if (out.getMethod() == OutputMethod.STDOUT) {
            os.flush();
        } else {
            os.close();
        }
    }
}
