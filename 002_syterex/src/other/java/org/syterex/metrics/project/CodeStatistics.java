/*
 * Emits three size figures per Java code unit, taken straight from the unit's statistics with no
 * further arithmetic. calculate builds one template result per unit holding the file path and the
 * CODE_UNIT category, then hands it to MetricResultFactory.clone three times with the unit's
 * canonical name, a measurement name and the matching count.
 */
package org.syterex.metrics.project;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultFactory;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.statistics.Statistics;

/**
 * This metric provides basic code statistics for units of code. That is
 * SLOC, CLOC and LOC.
 */
public class CodeStatistics extends Metric {

    public CodeStatistics(Source sources) {
		
		super(sources, new String[] {"Java"});
		
		// These measurement names are the ones calculate passes to the factory, so renaming one
		// means changing both places.
		measurements.add(new Measurement("SourceLinesOfCode", "Lines of Code (codeunit)", "SLOC", this));
		measurements.add(new Measurement("CommentsLinesOfCode", "Lines of Comments (codeunit)", "CLOC", this));
		measurements.add(new Measurement("LinesOfCode", "Total Number of Lines (codeunit)", "LOC", this));
    }

    @Override
    public MetricResultList calculate() {

		for (CodeUnit cu : source.getCodeUnits()) {
			
			// Template with empty id and name; only its filename fields and category are set here,
			// and the three clone calls below supply the rest.
			MetricResult clonable = new MetricResult("", "");
			clonable.setAbsoluteFilename(cu.getFilename());
			// Both filename fields hold the file path, whereas the enumeration and interface
			// metrics store the canonical name as filename.
			clonable.setFilename(cu.getFilename());
			clonable.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
				
			String canName = cu.getCanonicalName();
			Statistics stat = cu.getStatistics();
			// A unit with 80 source lines, 20 comment lines and 110 total lines yields SLOC 80,
			// CLOC 20 and LOC 110, in that order.
			mList.add(MetricResultFactory.clone(canName, "SourceLinesOfCode",
												stat.getSLOC(), clonable));
			mList.add(MetricResultFactory.clone(canName, "CommentsLinesOfCode",
												stat.getCLOC(), clonable));
			mList.add(MetricResultFactory.clone(canName, "LinesOfCode",
												stat.getLOC(), clonable));
		}

		return mList;
    }

    @Override
    public String getAuthor() {
	
		return "Alex Sample (asample@univ.example)";
    }

    @Override
    public String getDescription() {
		
		return "Code Statistics";
    }

    @Override
    public String[] getIncludedMetrics() {
		
		return new String[] {};
    }

    @Override
    public String getName() {
		
		return "CodeStatistics";
    }

    @Override
    public boolean isStable() {
		
		return true;
    }
}
