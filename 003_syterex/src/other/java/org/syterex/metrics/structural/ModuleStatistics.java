/*
 * Groups Java code units by module name into a file count, a total line count and an average class
 * count, then emits three module-level results per module. calculate first folds every code unit
 * into one Stats per trimmed module name, then iterates that map to build the results. Because the
 * map is a HashMap, the order of modules in the output is unspecified. Within a Stats, class
 * counts are grouped by module file path, and the average divides the total class count by the
 * number of distinct paths seen.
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
import org.syterex.metrics.commons.Namespace;

public class ModuleStatistics extends Metric {

    public ModuleStatistics(Source source) throws MetricInstantiationException {
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        CodeUnitCollection codeUnitCollection = this.sources.getCodeUnitCollection();
        Map<String, Stats> packageStats = new HashMap<String, Stats>();

        for (CodeUnit codeUnit : codeUnitCollection) {
            Namespace namespace = codeUnit.getNamespace();
            // Trimming lets names that differ only in surrounding whitespace share one entry.
            String packageName = namespace.getModuleName().trim();

            Stats stats = null;
            if (packageStats.containsKey(packageName)) {
                stats = packageStats.get(packageName);
                // Each code unit counts as one file.
                stats.files += 1;
                stats.lines += codeUnit.getLineCount();
                // Each later unit overwrites the path, so the reported path is the module file of
                // the last unit seen for this module.
                stats.path = namespace.getModuleFile();
                packageStats.put(packageName, stats);
            } else {
                stats = new Stats(1, codeUnit.getLineCount(), namespace.getModuleFile());
                packageStats.put(packageName, stats);
            }

            if (stats != null) {
                // Class counts are filed under the path just recorded. Every Stats receives at
                // least one add here, so its classesPerModule map is never empty when the average
                // is taken.
                stats.add(stats.path, codeUnit.getClassCount());
            }
        }

        for (String packageName : packageStats.keySet()) {
            Stats stats = packageStats.get(packageName);

            MetricResult result = new MetricResult(packageName, "FilesPerModule");
            // All three results for a module carry that module's last recorded path as both
            // absolute filename and filename.
            result.setAbsoluteFilename(stats.path);
            result.setFilename(stats.path);
            result.setMetricNameCategory(MetricNameCategory.MODULE);
            result.setValue(stats.files);
            metricResultList.addResult(result);

            MetricResult result2 = new MetricResult(packageName, "LinesPerModule");
            result2.setAbsoluteFilename(stats.path);
            result2.setFilename(stats.path);
            result2.setMetricNameCategory(MetricNameCategory.MODULE);
            result2.setValue(stats.lines);
            metricResultList.addResult(result2);

            MetricResult result3 = new MetricResult(packageName, "AverageClassesPerModule");
            result3.setAbsoluteFilename(stats.path);
            result3.setFilename(stats.path);
            result3.setMetricNameCategory(MetricNameCategory.MODULE);
            // Units with 2 and 4 classes under one module file give 6.0; under two different
            // module files they give 3.0.
            result3.setValue(stats.getAverageClassesPerModule());
            metricResultList.addResult(result3);
        }
        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Alex Morgan (alex.morgan@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Calculate Module Statistics per project (# files per module, # lines per module)";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[0];
    }

    @Override
    public String getName() {
        return "ModuleStatistics";
    }

    @Override
    public Map<String, String> getMeasurementDescription() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("FilesPerModule", "Number of files per module");
        map.put("LinesPerModule", "Number of lines per module");
        map.put("AverageClassesPerModule", "Average Number of Classes per Module");
        return map;
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }

    @Override
    public String[] getProducedMeasurements() {
        return new String[] { "LinesPerModule", "FilesPerModule", "AverageClassesPerModule" };
    }

    /**
     * Per-module accumulator whose fields calculate reads and writes directly.
     */
    class Stats {

        int files;
        int lines;
        String path;
        /**
         * Maps a module file path to the number of classes summed over the units filed under that
         * path.
         */
        HashMap<String, Integer> classesPerModule;

        Stats(int files, int lines, String path) {
            this.files = files;
            this.lines = lines;
            this.path = path;
            this.classesPerModule = new HashMap<String, Integer>();
        }

        /**
         * Adds to any existing total for the path, starting from 0 for a new path.
         */
        void add(String modulePath, int classes) {
            int currentClasses = 0;
            if (classesPerModule.containsKey(modulePath)) {
                currentClasses = classesPerModule.get(modulePath);
            }

            classesPerModule.put(modulePath, currentClasses + classes);
        }

        /**
         * Sums the per-path class totals and divides by the number of paths, as a float. An empty
         * map would give 0/0, which is NaN, but calculate never leaves one empty.
         */
        float getAverageClassesPerModule() {
            float sum = 0.0F;
            for (String key : classesPerModule.keySet()) {
                sum += classesPerModule.get(key).floatValue();
            }
            int size = classesPerModule.size();
            return sum / new Integer(size).floatValue();
        }
    }
}
