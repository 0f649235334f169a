/*
 * Counts methods that carry the native modifier, per Java code unit and for the whole project.
 * calculate visits every method of every code unit and emits one code-unit result per unit,
 * including units with zero native methods. After the loop it appends a single project-wide total.
 * The per-unit count and the running total rise together, so the project value equals the sum of
 * all per-unit values.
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
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Modifier;

public class NativeMethodsMetrics extends Metric {

    public NativeMethodsMetrics(Source source) throws MetricInstantiationException {
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        CodeUnitCollection units = this.source.getCodeUnitCollection();
        int nativeMethodCount = 0;

        for (CodeUnit unit : units) {
            int perUnitNativeMethods = 0;

            for (Method method : unit.getMethods()) {
                for (Modifier modifier : method.getModifiers()) {
                    // An exact, case-sensitive match on the modifier name; compareTo returns 0
                    // only for equal strings.
                    if (modifier.getName().compareTo("native") == 0) {
                        perUnitNativeMethods++;
                        nativeMethodCount++;
                    }
                }
            }

            MetricResult unitResult = new MetricResult(unit.getCanonicalName(), "NativeMethodsPerCodeUnit");
            unitResult.setAbsoluteFilename(unit.getFilename());
            // The filename field receives the canonical name, while the absolute filename gets the
            // unit's file path.
            unitResult.setFilename(unit.getCanonicalName());
            unitResult.setValue(perUnitNativeMethods);
            unitResult.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            this.metricResultList.addResult(unitResult);
        }

        // Built from a name only and added after all per-unit results; no filename or category is
        // set on it.
        MetricResult projectResult = new MetricResult("NativeMethodsPerProject");
        projectResult.setValue(nativeMethodCount);
        this.metricResultList.addResult(projectResult);

        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Alex Morgan";
    }

    @Override
    public String getDescription() {
        return "Number of Native Methods metrics";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[0];
    }

    @Override
    public Map<String, String> getMeasurementDescription() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("NativeMethodsPerProject", "Native Methods per Project");
        map.put("NativeMethodsPerCodeUnit", "Native Methods per Code Unit");
        return map;
    }

    @Override
    public String getName() {
        return "NativeMethodsMetrics";
    }

    @Override
    public String[] getProducedMeasurements() {
        // These names match the measurement names used in calculate and the keys in
        // getMeasurementDescription.
        return new String[] { "NativeMethodsPerProject", "NativeMethodsPerCodeUnit" };
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
