/*
 * Computes five project-wide measurements from the code units of a Java source set. calculate
 * feeds each unit to three aggregators in a single pass, then reads their totals into named
 * results that are appended to the inherited result list. The names and order match those declared
 * in getProducedMeasurements and getMeasurementDescription. The file count is read straight from
 * the sources, and the average is derived from the per-module line totals. The other overrides
 * return fixed metadata.
 */
package org.syterex.metrics.structural;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitCollection;

/**
 * Calculates basic project metrics
 * 
 */
public class ProjectStatistics extends Metric {

    public ProjectStatistics(Source source) throws MetricInstantiationException {
        // Passes the source and the single language name Java to the superclass, whose failure
        // surfaces as MetricInstantiationException.
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        CodeUnitCollection units = this.sources.getCodeUnitCollection();
        // Each aggregator sees every unit exactly once in the loop below.
        ILOC iloc = new ILOC();
        ILOCOM ilocom = new ILOCOM();
        IModuleCount moduleCount = new IModuleCount();

        for (CodeUnit unit : units) {
            iloc.update(unit);
            ilocom.update(unit);
            moduleCount.update(unit);
        }

        // Each result name here matches an entry in getProducedMeasurements and
        // getMeasurementDescription, so renaming one means renaming it in all three places.
        MetricResult e1 = new MetricResult("LinesOfCode");
        e1.setValue(iloc.loc);
        this.metricResultList.addResult(e1);

        MetricResult e2 = new MetricResult("LinesOfComments");
        e2.setValue(ilocom.locom);
        this.metricResultList.addResult(e2);

        MetricResult e3 = new MetricResult("FileCount");
        // The file count comes from the sources, not from the number of code units iterated.
        e3.setValue(this.sources.getFileCount());
        this.metricResultList.addResult(e3);

        MetricResult e4 = new MetricResult("ModuleCount");
        // Counts distinct module keys in the aggregator's map, so units that share a module count
        // once.
        e4.setValue(moduleCount.modules.size());
        this.metricResultList.addResult(e4);

        // Every unit lands in exactly one module, so this sum equals iloc.loc.
        int moduleLoc = 0;
        for (String moduleName : moduleCount.modules.keySet()) {
            moduleLoc += moduleCount.modules.get(moduleName).loc;
        }

        MetricResult e5 = new MetricResult("AverageLOCperModule");
        // E.g. 1200 lines across 4 modules gives 300.0. With no units both operands are 0, and the
        // float division yields NaN rather than throwing.
        e5.setValue(((float) moduleLoc) / moduleCount.modules.size());
        this.metricResultList.addResult(e5);
        // Returns the inherited list, with these five results appended after any it already held.
        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Alex Morgan (alex.morgan@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Project Statistics Calculation";
    }

    @Override
    public String[] getIncludedMetrics() {
        // No other metrics are included, so an empty array is returned.
        return new String[0];
    }

    @Override
    public Map<String, String> getMeasurementDescription() {
        // A new map is built on each call, so a caller that edits it does not change later
        // results.
        Map<String, String> map = new HashMap<String, String>();
        map.put("LinesOfCode", "Number of lines of code (project)");
        map.put("LinesOfComments", "Number of lines of comments (project)");
        map.put("FileCount", "Number of files per project (project)");
        map.put("ModuleCount", "# of modules (project)");
        map.put("AverageLOCperModule", "Average Lines of Code per Module (project)");
        return map;
    }

    @Override
    public String getName() {
        return "ProjectStatistics";
    }

    @Override
    public String[] getProducedMeasurements() {
        // Listed in the same order in which calculate adds its results.
        return new String[] { "LinesOfCode", "LinesOfComments", "FileCount", "ModuleCount", "AverageLOCperModule" };
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
