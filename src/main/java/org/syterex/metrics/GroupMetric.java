package org.syterex.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.syterex.configuration.Source;

/**
 * Metric whose measurements are the union of those of the metrics it includes, looked up by id in
 * MetricList.
 */
public abstract class GroupMetric extends Metric {

	/**
	 * Create an GroupMetric. Only subclasses should call this.
	 * 
	 * @param source 
	 * @throws MetricInstantiationException - if instantiation failed
	 */
	protected GroupMetric(Source source, String[] supportedLanguages)
	        throws MetricInstantiationException {
		super(source, supportedLanguages);
	}

	/**
	 * Return the descriptions of the measurements that this Metric calculates
	 * for.
	 * 
	 * @return Map<String, String> the keys are the names of the measurements
	 *         and the values are their descriptions
	 */
	public Map<String, String> getMeasurementDescription() {
		Map<String, String> m = new HashMap<String, String>();
		MetricList mList = MetricList.getInstance();

		// The try wraps the whole loop, so one included metric failing to instantiate ends it, and
		// only the descriptions gathered before that are returned.
		try {
				// iterate over all included metrics
			String[] metrics = this.getIncludedMetrics();
			for (String metricName : metrics) {
					// get each measurement for an included metric
				Map<String, String> descriptions = 
				    mList.getMetric(metricName).getMeasurementDescription();
				// If two included metrics share a measurement name, the later one's description
				// replaces the earlier one.
				for (String d : descriptions.keySet()) {
						// and add it

					m.put(d, descriptions.get(d));
				}
			}
		} catch (MetricInstantiationException mi) {
			logger.warning("Could not initialise included metrics");
		}
		return m;
	}

	/**
	 * Returns the metric names in order in which they appear in the results
	 * table
	 * 
	 * @return List of Strings - each element contains the name of one metric
	 */
	public String[] getProducedMeasurements() {
		// Keeps the order of getIncludedMetrics and keeps duplicate names.
		List<String> producedMeasurements = new ArrayList<String>();
		MetricList mList = MetricList.getInstance();
		String[] includedMetrics = this.getIncludedMetrics();

		for (String metricName : includedMetrics) {
			Metric metric;
			// Unlike getMeasurementDescription, a failing included metric is logged and skipped
			// here, so the rest still contribute.
			try {
				metric = mList.getMetric(metricName);
				String[] measures = metric.getProducedMeasurements();
				for (String m : measures) {
					producedMeasurements.add(m);
				}
			} catch (MetricInstantiationException e) {
				logger.warning("Could not initialise included metric" + " - "
				        + metricName);
			}
		}
		return producedMeasurements.toArray(new String[0]);
	}
}
