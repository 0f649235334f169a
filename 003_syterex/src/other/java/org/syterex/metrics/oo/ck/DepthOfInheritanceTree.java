/*
 * Measures, for every class in the Java sources, how many steps separate it from a type with no
 * supertype. calculate walks each code unit's classes and climbs from each class's type through
 * its first supertype until none is left. It records that step count as one class-level result in
 * the inherited result list. The other methods report the metric's name, its description and its
 * single produced measurement.
 */
package org.syterex.metrics.oo.ck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import org.syterex.metrics.commons.CodeUnitCollection;
import org.syterex.metrics.commons.Type;

/**
 * 
 * Depth of Inheritance Tree Metric.This class implements the CK Depth of
 * Inheritance metric.
 */
public class DepthOfInheritanceTree extends Metric {

    public DepthOfInheritanceTree(final Source source) throws MetricInstantiationException {
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        sources.getTypeCollection();
        CodeUnitCollection codeUnits = sources.getCodeUnitCollection();

        List<Clazz> classes = new ArrayList<Clazz>();
        for (CodeUnit unit : codeUnits) {
            for (Clazz clazz : unit.getClasses()) {
                classes.add(clazz);
            }
        }

        // Produces one result per class across all code units, with the unit's filename as the
        // absolute filename and its canonical name as the filename.
        for (CodeUnit unit : codeUnits) {

            for (Clazz clazz : unit.getClasses()) {
                // The count is the number of steps climbed, not the number of types. A class with
                // no supertype gets 0. For C extends B extends A, where A has no supertype, the
                // count is 2: C to B, then B to A.
                int dit = 0;

                Type type = clazz.getType();

                // follow the first supertype up to the root
                while (type.hasSuperTypes()) {
                    dit++;
                    // Only the first supertype is followed, so when a type has several supertypes,
                    // the depth reflects only the chain through index 0.
                    type = type.getSuperTypes()[0];
                }

                MetricResult result = new MetricResult(clazz.getName(),
                        getName());
                // The result is filed in the class category, and its subject is the class name
                // from the constructor call above.
                result.setMetricNameCategory(MetricNameCategory.CLASS);
                result.setValue(dit);
                result.setAbsoluteFilename(unit.getFilename());
                result.setFilename(unit.getCanonicalName());
                metricResultList.addResult(result);
            }
        }

        return getMetricResultList();
    }

    @Override
    public String getAuthor() {
        return "Alex Sample (alex.sample@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Depth of Inheritance Tree Metric";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[] {};
    }

    @Override
    public String getName() {
        return "DepthOfInheritanceTree";
    }

    @Override
    public Map<String, String> getMeasurementDescription() {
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
