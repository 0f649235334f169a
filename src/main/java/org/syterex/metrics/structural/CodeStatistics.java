/*
 * Emits four per-file results for every code unit in the source: lines of code, lines of comments,
 * total line count, and the ratio of comment lines to code lines. calculate makes one pass over
 * the units and appends all four results for a unit before moving to the next. The results
 * therefore appear grouped by unit in the inherited list that is returned.
 */
package org.syterex.metrics.structural;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.CodeUnit;

public class CodeStatistics extends Metric {

    public CodeStatistics(final Source source)
            throws MetricInstantiationException {
        // Each key put into measurements is the measurement name of one of the four results
        // created per unit in calculate.
        super(source, new String[] { "Java" });
        this.measurements.put("LinesOfCode", "Lines of Code per File");
        this.measurements.put("LinesOfComments", "Lines of Comments per File");
        this.measurements.put("LineCount", "Total Number of Lines per File");
        this.measurements.put("CommentCoverage",
                "% of Comment Coverage per File");
    }

    @Override
    public MetricResultList calculate() {
        for (final CodeUnit unit : source.getCodeUnitCollection()) {
            // Each result uses the unit's canonical name as its key and the unit's file path for
            // both the absolute and the plain filename.
            final MetricResult loc = new MetricResult(unit.getCanonicalName(),
                    "LinesOfCode");
            loc.setAbsoluteFilename(unit.getFilename());
            loc.setFilename(unit.getFilename());
            loc.setValue(unit.getLinesOfCode());
            loc.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            metricResultList.addResult(loc);

            final MetricResult locm = new MetricResult(unit.getCanonicalName(),
                    "LinesOfComments");
            locm.setAbsoluteFilename(unit.getFilename());
            locm.setFilename(unit.getFilename());
            locm.setValue(unit.getLinesOfComments());
            locm.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            metricResultList.addResult(locm);

            final MetricResult total = new MetricResult(unit.getCanonicalName(),
                    "LineCount");
            total.setAbsoluteFilename(unit.getFilename());
            total.setFilename(unit.getFilename());
            total.setValue(unit.getLineCount());
            total.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            metricResultList.addResult(total);

            final MetricResult coverage = new MetricResult(unit
                    .getCanonicalName(), "CommentCoverage");
            coverage.setAbsoluteFilename(unit.getFilename());
            coverage.setFilename(unit.getFilename());
            // The cast to float happens before the division, so the ratio keeps its fraction: 30
            // comment lines over 120 lines of code give 0.25, where integer division would give 0.
            // The stored value is that fraction, not multiplied by 100.
            coverage.setValue((float) unit.getLinesOfComments()
                    / unit.getLinesOfCode());
            coverage.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            metricResultList.addResult(coverage);
        }
        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Jordan Fielding (jfielding@university.example)";
    }

    @Override
    public String getDescription() {
        return "Code Statistics";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[0];
    }

    @Override
    public String getName() {
        return "CodeStatistics";
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
