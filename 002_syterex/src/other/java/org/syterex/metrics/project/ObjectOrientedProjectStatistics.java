/*
 * Totals classes, enumerations and interfaces across all Java code units of the project and
 * reports each total as one result. calculate makes a single pass adding the lengths of each
 * unit's type arrays, then appends the three totals in a fixed order to the inherited result list.
 */
package org.syterex.metrics.project;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.CodeUnit;

public class ObjectOrientedProjectStatistics extends Metric {

    public ObjectOrientedProjectStatistics(Source sources) {
	
		super(sources, new String[] {"Java"});

		measurements.add(new Measurement("NumberOfClasses", "Number of classes (project)", "NCLPRJ", this));
		measurements.add(new Measurement("NumberOfEnumerations", "Number of Enumeration (project)", "NOENUM", this));
		measurements.add(new Measurement("NumberOfInterfaces", "Number of Interfaces (project)", "NOIFACES", this));
    }

    @Override
    public MetricResultList calculate() {

        int noOfClasses = 0;
        int noOfEnumerations = 0;
        int noOfInterfaces = 0;
        int noOfExternalTypes = 0;

		// Totals are plain sums of array lengths per unit: units holding 2 and 3 classes give 5.
		for (CodeUnit cu : source.getCodeUnits()) {
			noOfClasses += cu.getClasses().length;
			noOfEnumerations += cu.getEnumerations().length;
			noOfInterfaces += cu.getInterfaces().length;
		}
		// Built from the measurement name alone; nothing here sets a filename or category, since
		// each value covers the whole project.
		MetricResult mrnoc = new MetricResult("NumberOfClasses");
		mrnoc.setValue(noOfClasses);
		mList.add(mrnoc);
		
		MetricResult mrnoe = new MetricResult("NumberOfEnumerations");
		mrnoe.setValue(noOfEnumerations);
		mList.add(mrnoe);
		
		MetricResult mrnoi = new MetricResult("NumberOfInterfaces");
		mrnoi.setValue(noOfInterfaces);
		mList.add(mrnoi);
		
		return mList;
    }

    @Override
    public String getName() {
		return "ObjectOrientedProjectStatistics";
    }

    @Override
    public String getAuthor() {
		return "Alex Sample (asample@univ.example)";
    }

    @Override
    public String getDescription() {
		return "Object Oriented Project Statistics";
    }

    @Override
    public String[] getIncludedMetrics() {
		return new String[] {};
    }

    @Override
    public boolean isStable() {
		return true;
    }
}
