/*
 * Computes three per-class counts for Java sources: fields carrying a public modifier, methods
 * carrying a public modifier, and methods carrying a protected modifier. calculate visits each
 * class of each code unit and counts by comparing modifier names as strings. It then adds one
 * result per count, so each class yields three results that share its name, its unit's file names
 * and the CLASS category. The constructor registers the three measurement names with their
 * descriptions.
 */
package org.syterex.metrics.oo;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Field;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Modifier;

public class ClassStatistics extends Metric {

    public ClassStatistics(Source source)
	    throws MetricInstantiationException {
	super(source, new String[] { "Java" });
	measurements.put("NumberOfProtectedMethods",
		"Number of protected methods");
	measurements.put("NumberOfPublicMethods", "Number of public methods");
	measurements.put("NumberOfPublicAttributes",
		"Number of public attributes");
    }

    public MetricResultList calculate() {
	for (CodeUnit cUnit : source.getCodeUnitCollection()) {
	    for (Clazz clazz : cUnit.getClasses()) {
		// Counters restart at zero for each class, so every result covers that class alone.
		int NOPublicAttributes = 0;
		int NOPublicMethods = 0;
		int NOProtectedMethods = 0;

		/* find the attributes */
		Field[] fields = clazz.getFields();
		for (Field field : fields) {
		    // Each modifier named "public" adds one; for example, fields "public int a" and
		    // "private int b" give 1.
		    for (Modifier modifier : field.getModifiers()) {
			if (modifier.getName().compareTo("public") == 0) {
			    /* attribute is public */
			    NOPublicAttributes++;
			}
		    }
		}

		/* find the methods */
		Method[] methods = clazz.getMethods();
		for (Method method : methods) {
		    for (Modifier modifier : method.getModifiers()) {
			if (modifier.getName().compareTo("public") == 0) {
			    NOPublicMethods++;
			}
			// The two tests are independent. For example, methods "public f", "protected g" and
			// "h" with no modifier give 1 public and 1 protected, while private and unmodified
			// methods count in neither.
			if (modifier.getName().compareTo("protected") == 0) {
			    NOProtectedMethods++;
			}
		    }
		}

		/* figure out filename for required IXR schema */
		MetricResult result = new MetricResult(clazz.getName(),
			"NumberOfPublicAttributes");
		result.setAbsoluteFilename(cUnit.getFilename());
		result.setFilename(cUnit.getCanonicalName());
		// A class with no fields or methods still gets all three results, each with value 0.
		result.setValue(NOPublicAttributes);
		result.setMetricNameCategory(MetricNameCategory.CLASS);
		metricResultList.addResult(result);

		result = new MetricResult(clazz.getName(),
			"NumberOfPublicMethods");
		result.setAbsoluteFilename(cUnit.getFilename());
		result.setFilename(cUnit.getCanonicalName());
		result.setValue(NOPublicMethods);
		result.setMetricNameCategory(MetricNameCategory.CLASS);
		metricResultList.addResult(result);

		result = new MetricResult(clazz.getName(),
			"NumberOfProtectedMethods");
		result.setAbsoluteFilename(cUnit.getFilename());
		result.setFilename(cUnit.getCanonicalName());
		result.setValue(NOProtectedMethods);
		result.setMetricNameCategory(MetricNameCategory.CLASS);
		metricResultList.addResult(result);
	    }
	}
	return metricResultList;
    }

    public String getAuthor() {
	return "Jane Roe (jroe@mail.example)";
    }

    public String getDescription() {
	return "Simple Class Statistics";
    }

    @Override
    public String[] getIncludedMetrics() {
	return new String[0];
    }

    public String getName() {
	return "ClassStatistics";
    }

    public IXRVersion getIXRVersion() {
	return IXRVersion.V0_1;
    }
}
