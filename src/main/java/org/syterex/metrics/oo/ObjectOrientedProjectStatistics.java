/*
 * Computes project-wide figures for Java sources: totals of classes, enumerations and interfaces,
 * plus the average classes per file and methods per class. calculate sums per-unit counts over
 * every code unit, treating each code unit as one file. It then adds five results that carry only
 * a measurement name and a value.
 */
package org.syterex.metrics.oo;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;

public class ObjectOrientedProjectStatistics extends Metric {

    public ObjectOrientedProjectStatistics(Source source)
	    throws MetricInstantiationException {
	super(source, new String[] { "Java" });
	measurements.put("NumberOfClasses", "Number of classes per project");
	measurements.put("NumberOfEnumerations",
		"Number of Enumeration per project");
	measurements.put("NumberOfInterfaces",
		"Number of Interfaces per project");
	measurements.put("AverageClassesPerFile",
		"Average number of classes per file");
	measurements.put("AverageMethodsPerClass",
		"Average number of methods per class");
    }

    public MetricResultList calculate() {
	int classes = 0;
	int enumerations = 0;
	int interfaces = 0;
	int files = 0;
	int methods = 0;

	for (CodeUnit codeUnit : source.getCodeUnitCollection()) {
	    // The class total comes from the unit's class count, while methods are summed over the
	    // classes the unit returns.
	    classes += codeUnit.getClassCount();

	    for (Clazz clazz : codeUnit.getClasses()) {
		methods = methods + clazz.getMethods().length;
	    }

	    enumerations += codeUnit.getEnumerationCount();
	    interfaces += codeUnit.getInterfaceCount();
	    files++;
	}

	MetricResult result = new MetricResult("NumberOfClasses");
	result.setValue(classes);
	metricResultList.addResult(result);

	result = new MetricResult("NumberOfEnumerations");
	result.setValue(enumerations);
	metricResultList.addResult(result);

	result = new MetricResult("NumberOfInterfaces");
	result.setValue(interfaces);
	metricResultList.addResult(result);

	result = new MetricResult("AverageClassesPerFile");
	// This is float division, so 3 classes in 2 units give 1.5; with no code units it is 0/0,
	// which yields NaN.
	result.setValue((float) classes / (float) files);
	metricResultList.addResult(result);

	result = new MetricResult("AverageMethodsPerClass");
	// For example, 12 methods over 3 classes give 4.0; with zero classes and zero methods the
	// result is NaN.
	result.setValue((float) methods / (float) classes);
	metricResultList.addResult(result);
	return metricResultList;
    }

    public String getName() {
	return "ObjectOrientedProjectStatistics";
    }

    public String getAuthor() {
	return "Jane Roe (jroe@mail.example)";
    }

    public String getDescription() {
	return "Object Oriented Project Statistics";
    }

    @Override
    public String[] getIncludedMetrics() {
	return new String[0];
    }

    public IXRVersion getIXRVersion() {
	return IXRVersion.V0_1;
    }
}
