package org.syterex.metrics;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.syterex.configuration.Source;
import org.syterex.configuration.TaskException;
import org.syterex.configuration.logging.CLMTLogger;
import org.syterex.configuration.properties.CLMTProperties;

/**
 * List of the metrics that are defined in the plugin.properties file.
 *
 */
public class MetricList implements Iterable<Metric> {
    /**
     * Loaded eagerly when the class initialises. If plugin.properties cannot be read, the list
     * stays empty and every lookup fails as "cannot be found".
     */
    private static final MetricList defaultInstance = new MetricList();
    private Properties metrics;
    private CLMTLogger logger;


    private MetricList() {
        logger = CLMTProperties.getInstance().getLogger();
        try {
            metrics = new Properties();
            // The resource is looked up through the context class loader, so plugin.properties
            // must be on the classpath visible to the current thread.
            InputStream is = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream("plugin.properties");
            if (is != null) {
                try {
                    metrics.load(is);
                } finally {
                    is.close();
                }
            } else {
                logger.severe("Could not load plugin.properties (inputstream:null)");
            }
        } catch (IOException e) {
            logger.severe("Could not find plugin.properties " + e.toString());
        }
    }


    /**
     * Returns the names of the available plugins (metrics) from the plugin
     * file.
     *
     * @return the metric names
     */
    public String[] getAvailableMetricsAsString() {
        // Properties is a hash table, so the names come back in no defined order.
        return metrics.keySet().toArray(new String[0]);
    }

    /**
     * Loads the available metrics (by means of constructing a representation of
     * the metrics).
     *
     * @return the constructed metrics
     */
    public Metric[] getAvailableMetrics() {
        List<Metric> metrics = new ArrayList<Metric>();
        // A failing metric is logged and the others are still built.
        for (String key : this.metrics.stringPropertyNames()) {
            try {
                metrics.add(getMetric(key));
            } catch (MetricInstantiationException exception) {
                logger.severe("Cannot initialize metric - " + exception.getMessage());
            }
        }
        return metrics.toArray(new Metric[0]);
    }

    /**
     * Retrieve the metric that corresponds to the metric name, constructed
     * for a blank source. The name is looked up in the plugin.properties file.
     *
     * @param metricName is the name of the metric.
     * @return the metric, or null if no blank source could be created
     */
    public Metric getMetric(String metricName) throws MetricInstantiationException {
        try {
            // Uses a blank source so the Metric constructor skips language and IXR checks. This
            // lets every metric be listed without real input.
            return this.getMetric(metricName, new Source());
        } catch (TaskException e) {
            logger.severe("Cannot get metric - " + metricName);
            return null;
        }
    }

    /**
     * Retrieve the metric that corresponds to the metric name. The name is
     * looked up in the plugin.properties file.
     *
     * @param metricName is the name of the metric.
     * @return the constructed metric
     * @throws org.syterex.metrics.MetricInstantiationException unable to load the metric
     */
    public Metric getMetric(String metricName, Source source)
            throws MetricInstantiationException {
        try {
            /* Check whether the metric exists */
            String fullMetricPath = this.metrics.getProperty(metricName);
            if (fullMetricPath == null) {
                throw new MetricInstantiationException("Metric '" + metricName + "' cannot be found!");
            }

            /* Try to construct the metric */
            Class<?> constructedClass =
                    Thread.currentThread().getContextClassLoader()
                            .loadClass(fullMetricPath);
            // Only the first public constructor is used, and it must take a single Source. Metric
            // classes should declare exactly one public constructor.
            Constructor<?>[] constructor = constructedClass.getConstructors();
            return (Metric) constructor[0].newInstance(source);
        } catch (ClassNotFoundException exception) {
            // Every reflection failure becomes a MetricInstantiationException carrying only the
            // original message.
            throw new MetricInstantiationException(exception.getMessage());
        } catch (InvocationTargetException exception) {
            // the constructor's own exception tells why
            throw new MetricInstantiationException(exception.getCause().getMessage());
        } catch (IllegalAccessException exception) {
            throw new MetricInstantiationException(exception.getMessage());
        } catch (InstantiationException exception) {
            throw new MetricInstantiationException(exception.getMessage());
        }
    }

    public Iterator<Metric> iterator() {
        // Builds fresh metric instances on every iteration.
        return Arrays.asList(getAvailableMetrics()).iterator();
    }

    public static MetricList getInstance() {
        return defaultInstance;
    }
}
