/*
 * Counts, for each class declared in the Java sources, how many classes list it as a direct
 * supertype. calculate first walks every class in every code unit. It remembers each class's unit,
 * and each class's supertypes add one to the count of the resolved supertype name. A second pass
 * turns every remembered class into a class-level result whose value is that count. All supertypes
 * of a class are counted, not only the first.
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
import org.syterex.metrics.commons.Type;
import org.syterex.metrics.commons.TypeCollection;
import org.syterex.metrics.commons.TypeCollectionFactory;

/**
 * 
 * Number of Children Metric.This calculates the number of subclasses for each
 * class in source code. This in fact is the number of first-level subclasses
 * for each class.
 * 
 * 
 */
public class NumberOfChildren extends Metric {

    public NumberOfChildren(final Source source) throws MetricInstantiationException {
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        // Maps a class or resolved supertype name to its number of direct subclasses. It can hold
        // names of supertypes that are declared outside the sources.
        Map<String, Integer> children = new HashMap<String, Integer>();
        Map<String, CodeUnit> units = new HashMap<String, CodeUnit>();
        TypeCollection typeCollection = TypeCollectionFactory
                .getTypeCollection(sources);

        for (CodeUnit unit : sources.getCodeUnitCollection()) {
            for (Clazz clazz : unit.getClasses()) {

                // Keyed by class name, so if two units declare the same name, the later unit
                // replaces the earlier one and only one result is produced for that name.
                units.put(clazz.getName(), unit);

                // A subclass may be visited before its parent. For example, if C extends A and C
                // comes first, A already holds 1, and this guard keeps A from being reset to 0.
                if (!children.containsKey(clazz.getName())) {
                    children.put(clazz.getName(), 0);
                }

                Type type = clazz.getType();

                for (Type supertype : type.getSuperTypes()) {
                    // The supertype is looked up by name relative to the current unit's namespace,
                    // so the counted key is the name returned by the type collection, not the raw
                    // supertype name.
                    String name = typeCollection.getType(supertype.getName(),
                            unit.getNamespace());
                    if (children.containsKey(name)) {
                        // If B and C both extend A, A's count goes 0, then 1, then 2, in whatever
                        // order the three are visited.
                        children.put(name, children.get(name) + 1);
                    } else {
                        children.put(name, 1);
                    }
                }
            }
        }

        // Only classes found in the sources are reported; counts kept for outside supertypes are
        // dropped here.
        for (String key : units.keySet()) {
            CodeUnit unit = units.get(key);
            MetricResult result = new MetricResult(key, getName());
            result.setFilename(unit.getCanonicalName());
            result.setAbsoluteFilename(unit.getFilename());
            result.setMetricNameCategory(MetricNameCategory.CLASS);
            // Never null here, since every key in units was given an entry in the loop above.
            result.setValue(children.get(key).intValue());
            metricResultList.addResult(result);
        }

        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Alex Sample (alex.sample@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Number of Children Metric";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[] {};
    }

    @Override
    public String getName() {
        return "NumberOfChildren";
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
