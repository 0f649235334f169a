/*
 * Emits four per-code-unit measurements for Java sources: lines of code, lines of comments, total
 * line count and the ratio of comment lines to code lines. The source comes in through the Metric
 * base class. calculate walks every code unit once, appends its results to the inherited
 * metricResultList and returns that list. The describing methods (name, produced measurements,
 * measurement descriptions) use the same four measurement keys as calculate, so each result name
 * has a matching description.
 */
package org.syterex.metrics.structural;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitCollection;

public class CodeStatistics extends Metric {

    public CodeStatistics(Source source) throws MetricInstantiationException {
        // Restricts this metric to the Java language.
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        CodeUnitCollection units = this.sources.getCodeUnitCollection();
        // Each unit yields exactly four results, added in a fixed order, and each result gets the
        // unit's filename as both its absolute filename and its filename.
        for (CodeUnit unit : units) {
            // per code unit data
            MetricResult e1 = new MetricResult(unit.getCanonicalName(), "LinesOfCode");
            e1.setAbsoluteFilename(unit.getFilename());
            e1.setFilename(unit.getFilename());
            e1.setValue(unit.getLinesOfCode());
            e1.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            this.metricResultList.addResult(e1);

            MetricResult e2 = new MetricResult(unit.getCanonicalName(), "LinesOfComments");
            e2.setAbsoluteFilename(unit.getFilename());
            e2.setFilename(unit.getFilename());
            e2.setValue(unit.getLinesOfComments());
            e2.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            this.metricResultList.addResult(e2);

            MetricResult e3 = new MetricResult(unit.getCanonicalName(), "LineCount");
            e3.setAbsoluteFilename(unit.getFilename());
            e3.setFilename(unit.getFilename());
            e3.setValue(unit.getLineCount());
            e3.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            this.metricResultList.addResult(e3);

            // Casting the denominator makes this a float division, so 5 comment lines over 20 code
            // lines give 0.25 rather than 0. With zero code lines the result is Infinity, or NaN
            // if comments are also zero, instead of an exception.
            float comments = unit.getLinesOfComments() / (float) unit.getLinesOfCode();
            MetricResult e4 = new MetricResult(unit.getCanonicalName(), "CommentCoverage");
            e4.setAbsoluteFilename(unit.getFilename());
            e4.setFilename(unit.getFilename());
            e4.setValue(comments);
            e4.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            this.metricResultList.addResult(e4);
        }
        // The same inherited list that every addResult call above filled.
        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Alex Morgan (amorgan@university.example)";
    }

    @Override
    public String getDescription() {
        return "Code Statistics";
    }

    @Override
    public String[] getIncludedMetrics() {
        // An empty array: no included metrics are declared.
        return new String[0];
    }

    @Override
    public Map<String, String> getMeasurementDescription() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("LinesOfCode", "Lines of Code per File");
        map.put("LinesOfComments", "Lines of Comments per File");
        map.put("LineCount", "Total Number of Lines per File");
        // The value stored by calculate is the raw ratio, for example 0.25 for one comment line
        // per four code lines.
        map.put("CommentCoverage", "% of Comment Coverage per File");
        return map;
    }

    @Override
    public String getName() {
        return "CodeStatistics";
    }

    @Override
    public String[] getProducedMeasurements() {
        // These names match the measurement names used in calculate and the keys in
        // getMeasurementDescription.
        return new String[] { "LinesOfCode", "LinesOfComments", "LineCount", "CommentCoverage" };
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
