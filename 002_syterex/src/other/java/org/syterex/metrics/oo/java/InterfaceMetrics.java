/*
 * Reports, for every interface in every Java code unit, its line count and its number of methods.
 * calculate walks each unit's interfaces and adds two results per interface, both named by the
 * unit's canonical name and carrying the unit's file path as absolute filename.
 */
package org.syterex.metrics.oo.java;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Interface;

public class InterfaceMetrics extends Metric {

    public InterfaceMetrics(Source s) {
	
		super(s, new String[] {"Java"});
		measurements.add(new Measurement("LinesOfCode", "Lines Of Code (Java, Interface)", "LOCIFACE", this));
		measurements.add(new Measurement("NumberOfMethods", "Number Of Methods (Java, Interface)", "NOMIFACE", this));
    }

    @Override
    public MetricResultList calculate() {

		for (CodeUnit cu : source.getCodeUnits()) {
			for (Interface i : cu.getInterfaces()) {
				// Keyed by the unit's canonical name, so several interfaces in one unit produce
				// several results under one name, told apart only by their order in the list.
				MetricResult mr = new MetricResult(cu.getCanonicalName(), "LinesOfCode");
				mr.setAbsoluteFilename(cu.getFilename());
				mr.setFilename(cu.getCanonicalName());
				// The line count is the interface's own, taken from its statistics rather than the
				// unit's.
				mr.setValue(i.getStatistics().getLOC());
				mr.setMetricNameCategory(MetricNameCategory.ENUMERATION);
				mList.add(mr);
				MetricResult mrm = new MetricResult(cu.getCanonicalName(),
													"NumberOfMethods");
				mrm.setAbsoluteFilename(cu.getFilename());
				mrm.setFilename(cu.getCanonicalName());
				mrm.setMetricNameCategory(MetricNameCategory.ENUMERATION);
				// Method count is the length of the interface's method array; an interface with no
				// methods gives 0.
				mrm.setValue(i.getMethods().length);
				mList.add(mrm);
			}
		}
		return mList;
    }

    @Override
    public String[] getIncludedMetrics() {
		
		return new String[] {};
    }

    @Override
    public String getName() {
		return "InterfaceMetrics";
    }

    @Override
    public String getAuthor() {
	
		return "Alex Sample (alex.sample@mail.example)";
    }

    @Override
    public String getDescription() {
		return "Basic Metrics for Interfaces";
    }

    @Override
    public boolean isStable() {
		return true;
    }
}
