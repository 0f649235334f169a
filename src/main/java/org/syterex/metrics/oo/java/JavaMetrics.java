/*
 * Counts native methods per code unit and across the whole project, and counts classes that are
 * declared static or whose methods are all static. calculate walks the source's code units twice.
 * The first pass emits one code-unit result per unit and then a project total of native methods.
 * The second pass tallies static classes into a single project result. Every result is appended to
 * the inherited metricResultList, which calculate returns.
 */
package org.syterex.metrics.oo.java;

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
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Modifier;

/**
 * Metrics specific to Java programs.
 */

public class JavaMetrics extends Metric {

    /**
     * Constructor.
     * 
     * @param source
     *            the parsed project
     */
    public JavaMetrics(final Source source)
            throws MetricInstantiationException {
        // The keys put into measurements are the same measurement names given to the MetricResults
        // built in calculate.
        super(source, new String[] { "Java" });
        this.measurements.put("NativeMethodsPerProject",
                "Number of Native Methods per Project");
        this.measurements.put("NativeMethodsPerCodeUnit",
                "Number of Native Methods per Code Unit");
        this.measurements.put("StaticClassesPerProject",
                "Number of Static Methods per Project");
    }

    @Override
    public MetricResultList calculate() {
        final CodeUnitCollection collection = source.getCodeUnitCollection();

        int staticClasses = 0;
        int nativeMethods = 0;
        // Reset at the top of each unit, while nativeMethods keeps the running project total; both
        // are incremented together, so the project value equals the sum of the per-unit values.
        int unitNativeMethods = 0;

        for (final CodeUnit unit : collection) {
            unitNativeMethods = 0;
            for (final Method method : unit.getMethods()) {
                for (final Modifier modifier : method.getModifiers()) {
                    // A modifier matches only on an exact, case-sensitive name comparison with
                    // "native".
                    if (modifier.getName().compareTo("native") == 0) {
                        unitNativeMethods++;
                        nativeMethods++;
                    }
                }
            }
            // One result is added per unit even when it has no native methods, so every unit
            // appears, with value 0 at least. The canonical name serves as both key and filename,
            // while the absolute filename holds the unit's file path.
            final MetricResult result = new MetricResult(unit.getCanonicalName(),
                    "NativeMethodsPerCodeUnit");
            result.setAbsoluteFilename(unit.getFilename());
            result.setFilename(unit.getCanonicalName());
            result.setValue(unitNativeMethods);
            result.setMetricNameCategory(MetricNameCategory.CODE_UNIT);
            metricResultList.addResult(result);
        }

        // Built with only a measurement name, so this project result carries no file or category,
        // unlike the per-unit results.
        final MetricResult nativeMethodsPerProject = new MetricResult(
                "NativeMethodsPerProject");
        nativeMethodsPerProject.setValue(nativeMethods);
        metricResultList.addResult(nativeMethodsPerProject);

        // a class counts as static if it is declared static or all its methods are static
        for (final CodeUnit unit : collection) {
            for (final Clazz clazz : unit.getClasses()) {
                boolean isStatic = false;
                // Read before any modifier check; a class with no methods has totalMethods 0 and
                // statics 0, so the test below counts it as static.
                final int totalMethods = clazz.getMethods().length;
                int statics = 0;

                for (final Modifier modifier : clazz.getModifiers()) {
                    if (modifier.getName().compareTo("static") == 0) {
                        isStatic = true;
                    }
                }
                // Method modifiers are scanned only when the class itself is not declared static,
                // because a static declaration already decides the outcome.
                if (!isStatic) {
                    for (final Method method : clazz.getMethods()) {
                        for (final Modifier modifier : method.getModifiers()) {
                            if (modifier.getName().compareTo("static") == 0) {
                                statics++;
                            }
                        }
                    }
                }
                // Example: a class with 3 methods, 2 of them static, has statics 2 and
                // totalMethods 3, so it is not counted; with all 3 static it is.
                if (isStatic || (totalMethods == statics)) {
                    staticClasses++;
                }
            }
        }

        final MetricResult staticClassesPerProject = new MetricResult(
                "StaticClassesPerProject");
        staticClassesPerProject.setValue(staticClasses);
        metricResultList.addResult(staticClassesPerProject);

        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Jordan Fielding";
    }

    @Override
    public String getDescription() {
        return "Number of Java metrics";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[0];
    }

    @Override
    public String getName() {
        return "JavaMetrics";
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
