/*
 * Command-line entry point. With no arguments it prints usage and the available measurements and
 * metrics. With one task file it parses the task, logs its settings, empties the cache directory,
 * and converts the task's sources to IXR. It then calculates each listed metric into one merged
 * result list and writes that list through OutputWriter. Elapsed times for conversion, for each
 * calculation and for the whole run are logged in seconds.
 */
package org.syterex.main;

import org.syterex.cache.Cache;
import org.syterex.configuration.Calculation;
import org.syterex.configuration.Task;
import org.syterex.configuration.TaskException;
import org.syterex.configuration.logging.CLMTLogger;
import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.configuration.properties.Config;
import org.syterex.io.CLMTFile;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.MeasurementList;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricList;
import org.syterex.metrics.MetricResultList;
import org.syterex.util.FileUtil;

/**
 * Main class
 */
public class Main {

    /**
     * CLMT main void
     * @param args
     */
    public static void main(String[] args) {
        // 1. initialize
        long ts1 = System.currentTimeMillis();
        // Both are singletons; the logger taken from the properties receives every message below.
        CLMTProperties pro = CLMTProperties.getInstance();
        Cache cache = Cache.getInstance();

        CLMTLogger logger = pro.getLogger();

        try {
            // With no arguments nothing is run: the usage text and the registered measurements and
            // metrics are logged, and main returns.
            if (args.length == 0) {
                // present welcome screen
                logger.info("Cross-Language Metric tool");
                logger.info("by Alex Sample (alex.sample@example.com)");
                logger.info("");
                logger.info("usage:");
                logger.info("\tclmt <task-file>");
                logger.info("");

                logger.info("Available Measurements:");
                logger.info("");

                // Each line shows the measurement name, its description and the name of the metric
                // it uses.
                for (Measurement measurement : MeasurementList.getInstance()) {
                    logger.info(measurement.getName() + " - "
                            + measurement.getDescription()
                            + " ( "
                            + measurement.getMetric().getName() + " )");
                }

                logger.info("");
                logger.info("");

                logger.info("Available Metrics:");
                logger.info("");

                for (Metric metric : MetricList.getInstance().getAvailableMetrics()) {
                    logger.info(metric.getName()
                            + " - "
                            + metric.getDescription());
                }

                logger.info("");
                return;
            } else if (args.length != 1) {
                // check the number of input arguments
                throw new TaskException("Cannot find input task file");

            }

            // 2. read the task file
            CLMTFile f = pro.getFileType().newFile(args[0]);

            // A missing task file stops the run before any parsing, through the TaskException
            // handler.
            if (!f.exists()) {
                throw new TaskException("Cannot find task file - " + args[0]);
            }

            // The parsed task supplies the description, counts, sources, calculations and output
            // settings used below.
            Task task = new Task(f);

            logger.info("Parsed succesfully task file - " + args[0]);
            logger.info("Description: " + task.getDescription());
            logger.info("Identified "
                    + task.getCalculationCount()
                    + " calculation(s) tasks ...");
            logger.info("Identified "
                    + task.getSourcesCount()
                    + " source(s) with "
                    + task.getFileCount() + " File(s)");
            logger.info("Cache directory is '" + pro.get(Config.CACHE_DIR) + "'");
            logger.info("XML files storage is " + (cache.storesXML() ? "on" : "off"));
            logger.info("Output Method is " + task.getOutputMethod().getMethod().toString());
            logger.info("The output will be written in "
                    + task.getOutputMethod().getFilename());


            // before converting to IXR ensure that
            // the cache is not containing anything
            FileUtil.empty(pro.getFileType().newFile(cache.getCacheDir()), false);

            // 3. convert all sources to IXR
            long ts5 = System.currentTimeMillis();
            // Runs after the cache directory has been emptied, so conversion does not mix with
            // files left over from an earlier run.
            task.toIXR();
            long ts6 = System.currentTimeMillis();

            // Millisecond differences are divided by 1000 as a float, so 2500 ms is logged as 2.5
            // secs.
            logger.info("Conversion to IXR finished. Elapsed Time: "
                    + ((ts6 - ts5) / (float) 1000) + " secs");

            // 4. calculate measurements
            MetricList ml = MetricList.getInstance();
            // Collects the results of every calculation so they are written once at the end.
            MetricResultList rList = new MetricResultList();

            for (Calculation calc : task.getCalculations()) {
                try {
                    // The metric is chosen by the calculation's name and bound to the source whose
                    // ID the calculation references.
                    Metric metric = ml.getMetric(calc.getName(), task.getSourceById(calc.getID()));
                    long ts3 = System.currentTimeMillis();
                    // Each metric's results are merged into the shared list rather than written
                    // separately.
                    rList.merge(metric.calculate());
                    long ts4 = System.currentTimeMillis();

                    logger.info("Calculation complete for "
                            + metric.getName() + ": "
                            + ((ts4 - ts3) / (float) 1000) + " secs");

                } catch (MetricInstantiationException ex) {
                    // A metric that cannot be instantiated is skipped with a warning; the
                    // remaining calculations and the output still run.
                    logger.warning("Could not load plugin - " + ex.getMessage());
                }
            }


            // 5. write output
            new OutputWriter(task.getOutputMethod()).write(rList);
            // Measured from the start of main, so the total covers task parsing, conversion,
            // calculation and output.
            long ts2 = System.currentTimeMillis();

            logger.info("Total Time Elapsed: " + ((ts2 - ts1) / (float) 1000) + " secs");

        } catch (TaskException ex) {
            // Only TaskException is caught here; it is logged as severe and ends the run without
            // writing output.
            logger.severe(ex.getMessage());
        }
    }
}
