/*
 * Adds up the method count of every code unit in the source and reports the sum as one
 * project-level NumberOfFunctions result. The metric is constructed for the "C" language.
 * calculate appends its single result to the inherited list and returns that list.
 */
package org.syterex.metrics.structural;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitCollection;

public class ImperativeProjectStatistics extends Metric {
    /**
     * Default constructor.
     * 
     * @param source
     *            the parsed project
     */
    public ImperativeProjectStatistics(final Source source)
            throws MetricInstantiationException {
        super(source, new String[] { "C" });
        this.measurements.put("NumberOfFunctions", "Total number of functions");
    }

    @Override
    public MetricResultList calculate() {
        final CodeUnitCollection collection = source.getCodeUnitCollection();
        int functions = 0;

        for (final CodeUnit unit : collection) {
            // Each unit's getMethodCount value is added as reported; an empty collection leaves
            // functions at 0, and the result is still produced.
            functions += unit.getMethodCount();
        }

        // Created with only a measurement name, so the result has no file or category attached.
        final MetricResult functionsResult = new MetricResult(
                "NumberOfFunctions");
        functionsResult.setValue(functions);
        metricResultList.addResult(functionsResult);

        return this.metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Jordan Fielding (jfielding@university.example)";
    }

    @Override
    public String getDescription() {
        return "Imperative Project Metrics";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[0];
    }

    @Override
    public String getName() {
        return "ImperativeProjectStatistics";
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
