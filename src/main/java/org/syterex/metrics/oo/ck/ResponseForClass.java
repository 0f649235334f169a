/*
 * Declares the response for a class measurement for Java sources and registers it under its own
 * name and description. calculate adds no results and returns the inherited result list as it
 * stands, so a group merging it gains no entries.
 */
package org.syterex.metrics.oo.ck;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResultList;

public class ResponseForClass extends Metric {

	public ResponseForClass(Source source) throws MetricInstantiationException {
		super(source, new String[] { "Java" });
		measurements.put(getName(), getDescription());
	}

	public MetricResultList calculate() {
		return metricResultList;
	}

	public String getAuthor() {
		return "Jane Roe (jane.roe@mail.example)";
	}

	@Override
	public String getDescription() {
		return "Response for a Class Metric";
	}

	@Override
	public String[] getIncludedMetrics() {
		return new String[] {};
	}

	public String getName() {
		return "ResponseForClass";
	}

	public IXRVersion getIXRVersion() {
		return IXRVersion.V0_1;
	}
}
