/*
 * Reports, for each class in Java sources, how many methods the class holds. It adds one
 * CLASS-category result per class, named after the class and tagged with its code unit's file
 * names.
 */
package org.syterex.metrics.oo.ck;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;

public class WeigthedMethodsPerClass extends Metric {

	public WeigthedMethodsPerClass(Source source)
			throws MetricInstantiationException {
		super(source, new String[] { "Java" });
		measurements.put(getName(), getDescription());
	}

	public MetricResultList calculate() {
		for (CodeUnit unit : source.getCodeUnitCollection()) {
			for (Clazz clazz : unit.getClasses()) {
				MetricResult result = new MetricResult(clazz.getName(),
						getName());
				result.setAbsoluteFilename(unit.getFilename());
				result.setFilename(unit.getCanonicalName());
				result.setMetricNameCategory(MetricNameCategory.CLASS);
				// Every method weighs one, so the value is the length of the method array. A class
				// with three methods gives 3, and one with none gives 0.
				result.setValue(clazz.getMethods().length);
				metricResultList.addResult(result);
			}
		}
		return metricResultList;
	}

	public String getAuthor() {
		return "Jane Roe (jane.roe@mail.example)";
	}

	public String getDescription() {
		return "Weighted methods per class";
	}

	@Override
	public String[] getIncludedMetrics() {
		return new String[] {};
	}

	public String getName() {
		return "WeigthedMethodsPerClass";
	}

	public IXRVersion getIXRVersion() {
		return IXRVersion.V0_1;
	}
}
