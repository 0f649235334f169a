/*
 * Reports five project-level totals: lines of code, lines of comments, file count, module count,
 * and average lines of code per module. calculate feeds every code unit to three accumulator
 * objects in a single pass, then reads their fields to build the results. The file count comes
 * from the source itself rather than from the loop. Each result is created with only a measurement
 * name and appended to the inherited list that is returned.
 */
package org.syterex.metrics.structural;

import java.util.Iterator;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitCollection;

/**
 * Simple statistics for a project.
 * 
 * <ul>
 * <li>LinesOfCode</li>
 * <li>LinesOfComments</li>
 * <li>FileCount</li>
 * <li>ModuleCount</li>
 * <li>AverageLOCperModule</li>
 * </ul>
 * 
 */
public class ProjectStatistics extends Metric {

    /**
     * Simple constructor.
     * 
     * @param source
     *            the parsed project
     */
    public ProjectStatistics(final Source source)
            throws MetricInstantiationException {
        // The measurement keys registered here are exactly the names given to the five
        // MetricResults in calculate.
        super(source, new String[] { "Java" });
        this.measurements.put("LinesOfCode",
                "Number of lines of code (project)");
        this.measurements.put("LinesOfComments",
                "Number of lines of comments (project)");
        this.measurements.put("FileCount",
                "Number of files per project (project)");
        this.measurements.put("ModuleCount", "# of modules (project)");
        this.measurements.put("AverageLOCperModule",
                "Average Lines of Code per Module (project)");
    }

    @Override
    public MetricResultList calculate() {
        final CodeUnitCollection collection = source.getCodeUnitCollection();
        final ILOC loc = new ILOC();
        final ILOCOM locom = new ILOCOM();
        final IModuleCount modules = new IModuleCount();

        // All three accumulators see each unit in the same order, and their totals are read only
        // after the loop has finished.
        for (final CodeUnit unit : collection) {
            loc.update(unit);
            locom.update(unit);
            modules.update(unit);
        }

        final MetricResult linesOfCodeResult = new MetricResult("LinesOfCode");
        linesOfCodeResult.setValue(loc.loc);
        this.metricResultList.addResult(linesOfCodeResult);

        final MetricResult linesOfCommentsResult = new MetricResult(
                "LinesOfComments");
        linesOfCommentsResult.setValue(locom.locom);
        this.metricResultList.addResult(linesOfCommentsResult);

        final MetricResult fileCountResult = new MetricResult("FileCount");
        // Taken from source.getFileCount rather than counted during the loop over code units.
        fileCountResult.setValue(this.source.getFileCount());
        this.metricResultList.addResult(fileCountResult);

        final MetricResult moduleCountResult = new MetricResult("ModuleCount");
        // The number of keys in the module map of the IModuleCount accumulator, so each module key
        // counts once.
        moduleCountResult.setValue(modules.modules.size());
        this.metricResultList.addResult(moduleCountResult);

        // Sums the loc field of every module's entry in that map; iteration order does not affect
        // the sum.
        int locm = 0;
        final Iterator<String> it = modules.modules.keySet().iterator();
        String moduleKey = null;
        while (it.hasNext()) {
            moduleKey = it.next();
            locm += modules.modules.get(moduleKey).loc;
        }
        final MetricResult averageLocPerModuleResult = new MetricResult(
                "AverageLOCperModule");
        // The float cast keeps the fraction: 250 lines over 4 modules give 62.5 rather than 62.
        averageLocPerModuleResult.setValue(locm
                / ((float) modules.modules.size()));
        this.metricResultList.addResult(averageLocPerModuleResult);

        return this.metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Jordan Fielding (jordan.fielding@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Project Statistics Calculation";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[0];
    }

    @Override
    public String getName() {
        return "ProjectStatistics";
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
