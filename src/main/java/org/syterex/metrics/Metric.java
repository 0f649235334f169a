package org.syterex.metrics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.configuration.logging.CLMTLogger;
import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.languages.Language;
import org.syterex.languages.ixr.IXRVersion;

/**
 * This abstract main class contains the basis for all metric
 * calculations. A mapping of the produced measurements to their
 * descriptions is provided.
 * <p/>
 * Aim of this class:
 * - Allow to assign a simple key to a metric
 * 
 */
public abstract class Metric {
	protected Source source;
	protected CLMTLogger logger;
	protected final MetricResultList metricResultList;
	protected final Map<String, String> measurements;

	/* Defines a list of all supported languages by this metric */
	private List<String> supportedLanguages;

	/**
	 * 
	 * @param source is the source the metric is calculated for.
	 * @param supportedLanguages are the keys of the languages this metric
	 * supports.
	 * @throws MetricInstantiationException if the language or its IXR version
	 * is not supported.
	 */
	protected Metric(Source source, String[] supportedLanguages)
			throws MetricInstantiationException {
		this.source = source;
		this.logger = CLMTProperties.getInstance().getLogger();
		this.metricResultList = new MetricResultList();
		this.measurements = new HashMap<String, String>();

		/* A "bogus" language key marks a blank source object */
		if (source.getLanguageKey().compareTo("bogus") == 0) {			
			// Returning here leaves supportedLanguages null and skips both checks. This path is
			// taken only for blank sources.
			return;
		}

		/* Check language support */
		this.supportedLanguages = Arrays.asList(supportedLanguages);
		// getLanguage() is non-null here because Source throws when the language is unknown. The
		// key must match an entry exactly.
		if (this.supportedLanguages.indexOf(source.getLanguage().getKey()) == -1) {
			// getName() is a subclass override called during construction, so it must not depend
			// on subclass fields.
			throw new MetricInstantiationException("Language "
					+ source.getLanguage().getKey()
					+ " is not supported by " + this.getName() + "(source-id: "
					+ source.getId() + ")");
		}

		/* Check IXR compatibility */
		Language currentLanguage = source.getLanguage();
		// Any difference in IXR version rejects the metric, whether the language's version is
		// older or newer.
		if (currentLanguage.getIXRVersion().compareTo(this.getIXRVersion()) != 0) {
			throw new MetricInstantiationException("Metric "
					+ this.getName() + " does not support this language "
					+ "version (" + currentLanguage.getIXRVersion() + " != " + this.getIXRVersion());
		}
	}

	public boolean includesMetrics() {
		return this.getIncludedMetrics().length != 0;
	}

	public Map<String, Metric> initialiseMetrics() {
		// Returns null, not an empty map, when nothing is included, so callers must check for
		// null.
		if (!this.includesMetrics()) {
			return null;
		}
		Map<String, Metric> metrics = new HashMap<String, Metric>();
		MetricList metricList = MetricList.getInstance();
		for (String key : this.getIncludedMetrics()) {
			try {
				// A metric that fails to build is logged and left out, so the map can hold fewer
				// keys than getIncludedMetrics().
				metrics.put(key, metricList.getMetric(key, this.source));
			} catch (MetricInstantiationException exception) {
				logger.warning("Cannot initialise metric in " + this.getName() + " (" + key + ")");
			}
		}
		return metrics;
	}

	public MetricResultList getMetricResultList() {
		return this.metricResultList;
	}

	/**
	 * 
	 * @param metricResult is the metric result to add to the metric result
	 * list.
	 */
	protected void addMetricResult(MetricResult metricResult) {
		this.metricResultList.addResult(metricResult);
	}

	public String[] getProducedMeasurements() {
		return this.measurements.keySet().toArray(new String[0]);
	}

	public Map<String, String> getMeasurementDescription() {
		// Returns the live map, which subclasses fill, so changes made by callers are visible to
		// the metric.
		return this.measurements;
	}

	/**
	 * Each Metric needs to indicate which metrics are required to be
	 * available in order to function properly. 
	 * @return the keys of the included metrics
	 */
	public abstract String[] getIncludedMetrics();

	public abstract String getName();

	public abstract String getAuthor();

	public abstract String getDescription();

	public abstract MetricResultList calculate();

	/**
	 * Returns IXR revision number that the metric has been developed for.
	 * The metric cannot run when the IXR revision number is different from
	 * the reported revision number!
	 * 
	 * @return the IXR revision number
	 */
	public abstract IXRVersion getIXRVersion();
}
