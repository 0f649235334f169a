/*
 * Measures, for each class in Java sources, how many steps its type takes up the first super type
 * until it reaches a type with no super types. calculate walks every class of every code unit. It
 * adds one CLASS-category result per class, carrying the class name, the unit's file names and the
 * depth.
 */
package org.syterex.metrics.oo.ck;

import java.util.ArrayList;
import java.util.List;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitCollection;
import org.syterex.metrics.commons.Type;

public class DepthOfInheritanceTree extends Metric {

	public DepthOfInheritanceTree(Source source) throws MetricInstantiationException {
		super(source, new String[] { "Java" });
		measurements.put(getName(), getDescription());
	}

	public MetricResultList calculate() {
		source.getTypeCollection();
		CodeUnitCollection ucoll = source.getCodeUnitCollection();
		List<Clazz> classes = new ArrayList<Clazz>();
		
		for (CodeUnit unit : ucoll) {
			for (Clazz c : unit.getClasses()) {
				classes.add(c);
			}
		}
		
		for (CodeUnit unit : ucoll) {
			for (Clazz c : unit.getClasses()) {
				Type currentType = c.getType();
				int depth = 0;
				
				/* follow the first super type up to the root */
				while (currentType.hasSuperTypes()) {
					depth++;
					currentType = currentType.getSuperTypes()[0];
				}
				MetricResult result = new MetricResult(c.getName(),
						getName());
				result.setMetricNameCategory(MetricNameCategory.CLASS);
				result.setValue(depth);
				result.setAbsoluteFilename(unit.getFilename());
				result.setFilename(unit.getCanonicalName());
				getMetricResultList().addResult(result);
			}
		}
		return getMetricResultList();
	}

	public String getAuthor() {
		return "Jane Roe (jane.roe@mail.example)";
	}

	public String getDescription() {
		return "Depth of Inheritance Tree Metric";
	}

	@Override
	public String[] getIncludedMetrics() {
		return new String[] {};
	}

	public String getName() {
		return "DepthOfInheritanceTree";
	}

	public IXRVersion getIXRVersion() {
		return IXRVersion.V0_1;
	}
}
