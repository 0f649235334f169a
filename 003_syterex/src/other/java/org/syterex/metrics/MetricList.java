/*
 * Reads a properties resource, once, into a shared instance; it maps metric IDs to class names and
 * is used to build metrics on demand. A metric is built by loading its named class through the
 * thread's context class loader and calling its first public constructor with a Source.
 * getAvailableMetrics builds one of each listed metric and skips those that fail. The iterator
 * walks over such a freshly built array. If the resource is missing or unreadable, the map stays
 * empty, so lookups fail and the lists come back empty.
 */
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

public class MetricList implements Iterable<Metric> {
	/**
	 * Created eagerly when the class is initialised, so the resource is read only once and every
	 * caller shares the same map.
	 */
	private static final MetricList defaultInstance = new MetricList();
	private Properties metrics;
	private CLMTLogger logger;

	/**
	 * The logger is fetched first because both failure branches use it. A missing or unreadable
	 * resource is only logged, and metrics is left as an empty Properties rather than null.
	 */
	private MetricList() {
		this.logger = CLMTProperties.getInstance().getLogger();
		try {
			this.metrics = new Properties();
			InputStream in 
				= Thread.currentThread().getContextClassLoader()
					.getResourceAsStream("plugin.properties");
			if (in != null) {
				try {
					metrics.load(in);
				} finally {
					// Closing in finally releases the stream even when load throws; that
					// IOException then reaches the outer catch.
					in.close();
				}
			} else {
				logger.severe("Could not load plugin.properties "
						+ "(inputstream:null)");
			}
		} catch (IOException e) {
			logger.severe("Could not find plugin.properties " + e.toString());
		}
	}

	public String[] getAvailableMetricsAsString() {
		// The keys are metric IDs, not class names, in no defined order.
		return metrics.keySet().toArray(new String[0]);
	}

	public Metric[] getAvailableMetrics() {
		List<Metric> result = new ArrayList<Metric>();

		try {
			// One Source is shared by every metric built in this call.
			Source s = new Source("bogus", "Java");

			// A metric that fails is logged and the others are still built. Property-name order is
			// unspecified.
			for (String k : metrics.stringPropertyNames()) {
				try {
					result.add(this.getMetric(k, s));
				} catch (MetricInstantiationException m) {
					logger.severe("Cannot initialize metric - " + m.getMessage());
				}
			}
		} catch (TaskException t) {
			// The Source is created before the loop, so a failure here means no metric is built
			// and an empty array is returned.
			logger.severe("Internal Error - " + t.getMessage());
		}
		return result.toArray(new Metric[0]);
	}

	/**
	 * After logging, returns null when the default Source cannot be created; an unknown or failing
	 * metric still throws.
	 */
	public Metric getMetric(String metricID) 
	throws MetricInstantiationException {
		try {
			return getMetric(metricID, new Source("bogus", "Java"));
		} catch (TaskException t) {
			logger.severe("Cannot get metric - " + metricID);
		}
		return null;
	}

	public Metric getMetric(String metricID, Source sources)
			throws MetricInstantiationException {
		//try to get the metric
		try {
			String className = metrics.getProperty(metricID);
			if (className == null) {
			 	//the metric could not be found in plugin.properties!
				throw new MetricInstantiationException("Metric '"
						+ metricID + "' cannot be found!");
			}
			
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			// Uses the same context class loader that read the properties resource.
			Class c = cl.loadClass(className);
			Constructor[] ctrs = c.getConstructors();
			
			// this should be the only constructor
			return (Metric) ctrs[0].newInstance(sources);
			
		} catch (ClassNotFoundException cnfex) {
			throw new MetricInstantiationException(cnfex.getMessage());
		} catch (InvocationTargetException itex) {
			// the constructor's own exception tells why
			throw new MetricInstantiationException(itex.getCause().getMessage());
		} catch (IllegalAccessException iae) {
			throw new MetricInstantiationException(iae.getMessage());
		} catch (InstantiationException ie) {
			throw new MetricInstantiationException(ie.getMessage());
		}
	}

	public Iterator<Metric> iterator() {
		// Each call rebuilds every metric, so each iterator yields new instances and leaves out
		// metrics that failed to build.
		return Arrays.asList(getAvailableMetrics()).iterator();
	}

	public static MetricList getInstance() {
		return defaultInstance;
	}
}
