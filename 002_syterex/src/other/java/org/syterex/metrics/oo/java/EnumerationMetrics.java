/*
 * Reports, for every enumeration in every Java code unit, its line count and its number of
 * methods. calculate walks the code units and their enumerations and adds two results per
 * enumeration to the inherited result list, each carrying the unit's canonical name, the unit's
 * file path as absolute filename and the ENUMERATION category.
 */
package org.syterex.metrics.oo.java;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Enumeration;

public class EnumerationMetrics extends Metric {

    public EnumerationMetrics(Source s) {

		super(s, new String[] {"Java"});
		
		measurements.add(new Measurement("LinesOfCode", "Lines of Code (Java, Enumeration)", "LOCENUM", this));
		measurements.add(new Measurement("NumberOfMethods", "Number Of Methods (Java, Enumeration)", "NOMENUM", this));
    }

    @Override
    public MetricResultList calculate() {
		
		for (CodeUnit cu : source.getCodeUnits()) {
			for (Enumeration e : cu.getEnumerations()) {
				// Results are keyed by the code unit's canonical name, not the enumeration's, so a
				// unit with two enumerations yields two LinesOfCode results under the same name.
				MetricResult mr = new MetricResult(cu.getCanonicalName(), "LinesOfCode");
				mr.setAbsoluteFilename(cu.getFilename());
				mr.setFilename(cu.getCanonicalName());
				// The line count comes from the enumeration's own statistics, not from the whole
				// unit.
				mr.setValue(e.getStatistics().getLOC());
				mr.setMetricNameCategory(MetricNameCategory.ENUMERATION);
				mList.add(mr);
				MetricResult mrm = new MetricResult(cu.getCanonicalName(),
													"NumberOfMethods");
				mrm.setAbsoluteFilename(cu.getFilename());
				mrm.setFilename(cu.getCanonicalName());
				mrm.setMetricNameCategory(MetricNameCategory.ENUMERATION);
				// Method count is the length of the enumeration's method array; an enumeration
				// with no methods gives 0.
				mrm.setValue(e.getMethods().length);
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
		
		return "EnumerationMetrics";
    }

    @Override
    public String getAuthor() {
		
		return "Alex Sample (alex.sample@mail.example)";
    }

    @Override
    public String getDescription() {
	
		return "Basic Metrics for Enumerations";
    }

    @Override
    public boolean isStable() {
		
		return true;
    }
}
