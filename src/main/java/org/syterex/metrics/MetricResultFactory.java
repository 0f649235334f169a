/*
 * Builds a new MetricResult from a caller-given module and short name, copying the absolute
 * filename, filename and metric name category from an existing result; the overloads then set an
 * int, float or String value.
 */
package org.syterex.metrics;

/** Create a new metric result. */
public class MetricResultFactory {

	/** clone the object. */
	public static MetricResult clone(String moduleName, String shortName,
			MetricResult mr) {
		// The value of mr is not copied here; only the typed overloads set one.
		MetricResult r = new MetricResult(moduleName, shortName);
		r.setAbsoluteFilename(mr.getAbsoluteFilename());
		r.setFilename(mr.getFilename());
		r.setMetricNameCategory(mr.getMetricNameCategory());
		return r;
	}

	public static MetricResult clone(String moduleName, String shortName,
			int value, MetricResult mr) {
		MetricResult r = clone(moduleName, shortName, mr);
		r.setValue(value);
		return r;
	}

	public static MetricResult clone(String moduleName, String shortName,
			float value, MetricResult mr) {
		MetricResult r = clone(moduleName, shortName, mr);
		r.setValue(value);
		return r;
	}

	public static MetricResult clone(String moduleName, String shortName,
			String value, MetricResult mr) {
		MetricResult r = clone(moduleName, shortName, mr);
		r.setValue(value);
		return r;
	}

}
