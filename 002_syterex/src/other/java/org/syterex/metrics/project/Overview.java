/*
 * Computes project-wide ratios for the overview pyramid. calculate first sums classes
 * (enumerations included), methods, source lines and cyclomatic complexity over all code units,
 * logs the sums through CLMTContext.debug and derives four structuring and complexity ratios from
 * them. It then runs the DepthOfInheritanceTree and NumberOfChildren metrics on the same source
 * and totals their per-type values. Each of the eight registered measurements gets one result,
 * added in registration order.
 */
package org.syterex.metrics.project;

import java.util.List;
import java.util.Set;

import org.syterex.configuration.Source;
import org.syterex.main.CLMTContext;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.oo.ck.DepthOfInheritanceTree;
import org.syterex.metrics.oo.ck.NumberOfChildren;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Method;
import org.syterex.model.statistics.SizeMetric;

public class Overview extends Metric {

    public Overview(Source s) {
	
		super(s, new String[] {"Java"});
		measurements.add(new Measurement("HighLevelStructuring", "High-level Structuring Proportion Metric (project)", "HLS", this));
		measurements.add(new Measurement("ClassStructuring", "Class Structuring (project)", "CS", this));
		measurements.add(new Measurement("OperationStructuring", "Operation Structuring (project)", "OS", this));
		
		measurements.add(new Measurement("IntrinsicOperationComplexity", "Intrinsic Operation Complexity (project)", "IOC", this));
		
		measurements.add(new Measurement("AverageNumberOfDerivedClasses", "Average Number of Derived Classes (project)", "ANDC", this));
		measurements.add(new Measurement("AverageHierarchyHeight", "Average Hierarchy Height (project)", "AHH", this));
		measurements.add(new Measurement("CouplingIntensity", "Coupling Intencity (project)", "CI", this));
		measurements.add(new Measurement("CouplingDispersion", "Coupling Dispersion (project)", "CD", this));
    }

    @Override
    public MetricResultList calculate() {
		
		// The package count is the length of the type collection's module list, not something
		// counted from the code units below.
		float numberOfPackages = source.getTypeCollection().getModuleList().length;
		float numberOfClasses = 0;
		float numberOfMethods = 0;
		float linesOfCode = 0;
		float totalCyclo = 0;

		for (CodeUnit cu : source.getCodeUnits()) {
			// Enumerations count as classes here; interfaces do not.
			numberOfClasses += cu.getClasses().length
			+ cu.getEnumerations().length;
			linesOfCode += cu.getStatistics().asFloat(SizeMetric.SLOC);
			Method[] methods = cu.getMethods();
			numberOfMethods += methods.length;
			// Cyclomatic complexity is summed over every method, so totalCyclo is the project
			// total, not an average.
			for (Method m : methods) {
				totalCyclo += m.getStatistics().asFloat(SizeMetric.CYCLO);
			}
		}

		CLMTContext.debug("Size & Complexity Debug info");
		CLMTContext.debug("packages: " + numberOfPackages);
		CLMTContext.debug("classes: " + numberOfClasses);
		CLMTContext.debug("methods: " + numberOfMethods);
		CLMTContext.debug("cyclomatic: " + totalCyclo);
		CLMTContext.debug("SLOC: " + linesOfCode);
		
		// Each ratio divides a lower level's total by the level above: 2 packages, 10 classes, 50
		// methods, 1000 SLOC and cyclomatic 150 give HLS 5, CS 5, OS 20 and IOC 0.15. Float
		// division means a zero denominator yields Infinity or NaN instead of an exception.
		float hls = numberOfClasses / numberOfPackages;
		float cs = numberOfMethods / numberOfClasses;
		float os = linesOfCode / numberOfMethods;
		float ioc = totalCyclo / linesOfCode;

		mList.add(new MetricResult("HighLevelStructuring", hls));
		mList.add(new MetricResult("ClassStructuring", cs));
		mList.add(new MetricResult("OperationStructuring", os));
		mList.add(new MetricResult("IntrinsicOperationComplexity", ioc));

		/* Hierarchy Structures */
		float totaldit = 0;
		float totalnoc = 0;
		DepthOfInheritanceTree ditc = new DepthOfInheritanceTree(source);
		MetricResultList mrl = ditc.calculate();
		Set<String> keys = mrl.getIds();
		for (String k : keys) {
			List<MetricResult> mr = mrl.get(k);
			for (MetricResult m : mr) {
				if (m.getMeasurementName().equals("DepthOfInheritanceTree")) {
					totaldit += Float.parseFloat(m.getValue());
				}
			}
		}
		// A fresh NumberOfChildren metric runs over the same source; only results whose
		// measurement name is NumberOfChildren are summed, across every id in its list.
		NumberOfChildren nocc = new NumberOfChildren(source);
		mrl = nocc.calculate();
		keys = mrl.getIds();
		for (String k : keys) {
			List<MetricResult> mr = mrl.get(k);
			for (MetricResult m : mr) {
				if (m.getMeasurementName().equals("NumberOfChildren")) {
					// getValue returns text, so each value is parsed; a value that is not a number
					// makes Float.parseFloat throw NumberFormatException.
					totalnoc += Float.parseFloat(m.getValue());
				}
			}
		}
		// Average children per class, with enumerations in the class count: 6 children over 10
		// classes give 0.6.
		float andc = totalnoc / numberOfClasses;
		mList.add(new MetricResult("AverageNumberOfDerivedClasses", andc));
		mList.add(new MetricResult("AverageHierarchyHeight", 0.0F));

		mList.add(new MetricResult("CouplingIntensity", 0.0F));
		mList.add(new MetricResult("CouplingDispersion", 0.0F));

		return mList;
    }

    @Override
    public String[] getIncludedMetrics() {
	
		return new String[] {};
    }

    @Override
    public String getName() {
	
		return "Overview";
    }

    @Override
    public String getAuthor() {
	
		return "Alex Sample (asample@univ.example)";
    }

    @Override
    public String getDescription() {

		return "Overview Pyramid Metrics";
    }

    @Override
    public boolean isStable() {
	
		return true;
    }
}
