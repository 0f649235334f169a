package org.syterex.metrics.oo.ck;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Type;
import org.syterex.metrics.commons.TypeCollection;
import org.syterex.metrics.commons.TypeCollectionFactory;

/**
 * Number of Children metric. This class represents the NOC metric of the
 * Chidamber and Kemerer set of metrics.
 */
public class NumberOfChildren extends Metric {

	/**
	 * Create a new Number of Children metric for the given project. The metric
	 * calculation will be executed after calling <link>calculate</link>
	 * 
	 * @param source
	 *            the extracted model to calculate
	 * @throws MetricInstantiationException
	 *             if the source is not valid for this measurement
	 */
	public NumberOfChildren(Source source)
			throws MetricInstantiationException {
		super(source, new String[] { "Java" });
		measurements.put(getName(), getDescription());
	}

	@Override
	public MetricResultList calculate() {
		/* maps: class names to number of children, class names to code units */
		Map<String, Integer> classes = new HashMap<String, Integer>();
		// A class name found in several units keeps the last unit seen.
		Map<String, CodeUnit> units = new HashMap<String, CodeUnit>();
		// Reported class names to the names the type collection knows them by.
		Map<String, String> simpleNames = new HashMap<String, String>();
		TypeCollection typeCollection = TypeCollectionFactory
				.getTypeCollection(source);

		for (CodeUnit unit : source.getCodeUnitCollection()) {
			for (Clazz clazz : unit.getClasses()) {
				units.put(clazz.getName(), unit);
				// Counts are keyed by the name the type collection knows a class by, which has no
				// type parameters (a.Base, not a.Base<T>).
				simpleNames.put(clazz.getName(), clazz.getSimpleName());
				// A subclass met earlier may already have counted this class as a parent. Putting
				// 0 unconditionally would erase that count.
				if (!classes.containsKey(clazz.getSimpleName())) {
					classes.put(clazz.getSimpleName(), 0);
				}

				// Each listed super type gains one child, so a type naming two super types adds to
				// both.
				for (Type superType : clazz.getType().getSuperTypes()) {
					// The map key is the name the type collection returns for this super type in
					// the unit's namespace. The count reaches the output only if that equals some
					// clazz.getSimpleName().
					String typeName = typeCollection.getType(
							superType.getSimpleName(), unit.getNamespace());

					if (classes.containsKey(typeName)) {
						int noc = classes.get(typeName);
						classes.put(typeName, noc + 1);
					} else {
						classes.put(typeName, 1);
					}
				}
			}
		}

		// Only classes from the code units are reported. Counts for super types outside them stay
		// in the map unused. B and C both extending A give A=2, B=0, C=0.
		for (String className : units.keySet()) {
			CodeUnit unit = units.get(className);
			MetricResult result = new MetricResult(className, getName());

			result.setFilename(unit.getCanonicalName());
			result.setAbsoluteFilename(unit.getFilename());
			result.setMetricNameCategory(MetricNameCategory.CLASS);
			result.setValue(classes.get(simpleNames.get(className)));
			metricResultList.addResult(result);
		}
		return metricResultList;
	}

	@Override
	public String getAuthor() {
		return "Jane Roe (jane.roe@mail.example)";
	}

	@Override
	public String getDescription() {
		return "Number of Children Metric";
	}

	@Override
	public String[] getIncludedMetrics() {
		return new String[] {};
	}

	@Override
	public String getName() {
		return "NumberOfChildren";
	}

	@Override
	public IXRVersion getIXRVersion() {
		return IXRVersion.V0_1;
	}
}
