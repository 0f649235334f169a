/*
 * Reports, for each class declared in the Java sources, a weighted method count. In this code
 * every method weighs one, so the value is the number of methods. calculate walks every code unit
 * and every class in it, and adds one class-level result per class to the inherited result list.
 * The other methods supply the metric's name, its description and its single produced measurement,
 * all keyed by getName.
 */
package org.syterex.metrics.oo.ck;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;

/**
 * 
 * WeigthedMethodsPerClass Metric
 * 
 * 
 */
public class WeigthedMethodsPerClass extends Metric {

    public WeigthedMethodsPerClass(final Source source) throws MetricInstantiationException {
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        for (CodeUnit unit : sources.getCodeUnitCollection()) {
            for (Clazz clazz : unit.getClasses()) {
                // The result is keyed by the class name and this metric's name. Its file fields
                // come from the enclosing unit, so classes that share a unit share the same
                // filenames.
                MetricResult result = new MetricResult(clazz.getName(),
                        getName());
                result.setAbsoluteFilename(unit.getFilename());
                result.setFilename(unit.getCanonicalName());
                result.setMetricNameCategory(MetricNameCategory.CLASS);
                // This value is the length of the class's method array. A class with three methods
                // gets 3, and a class with none gets 0.
                result.setValue(clazz.getMethods().length);
                metricResultList.addResult(result);
            }
        }

        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Alex Sample (alex.sample@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Weighted methods per class";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[] {};
    }

    @Override
    public String getName() {
        return "WeigthedMethodsPerClass";
    }

    @Override
    public Map<String, String> getMeasurementDescription() {
        // The map is rebuilt on each call with the single key returned by getName.
        Map<String, String> descriptions = new HashMap<String, String>();
        descriptions.put(getName(), getDescription());
        return descriptions;
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }

    @Override
    public String[] getProducedMeasurements() {
        return new String[] { getName() };
    }

}
