/*
 * Defines a metric for Java sources that registers its name and description as one measurement and
 * returns the inherited result list from calculate unchanged.
 */
package org.syterex.metrics.structural.halstead;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResultList;

public class Halstead extends Metric {

	public Halstead(Source source) throws MetricInstantiationException {
		super(source, new String[] { "Java" });
		// These overridden getters run during construction, so they must return constants rather
		// than read subclass fields.
		measurements.put(getName(), getDescription());
	}

	@Override
	public MetricResultList calculate() {
		return metricResultList;
	}

	@Override
	public String getAuthor() {
		return "Alex Morgan (alex.morgan@mail.example)";
	}

	@Override
	public String getDescription() {
		return "Halstead set of metrics";
	}

	@Override
	public String[] getIncludedMetrics() {
		// Empty array rather than null, so callers can loop over it with no null check.
		return new String[0];
	}

	@Override
	public String getName() {
		return "Halstead";
	}

	@Override
	public IXRVersion getIXRVersion() {
		return IXRVersion.V0_1;
	}

}
