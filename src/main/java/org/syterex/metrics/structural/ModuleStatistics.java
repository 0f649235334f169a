/*
 * Groups the source's code units by trimmed module name and reports, per module, the file count,
 * the total line count and an average class count. calculate fills a map from module name to a
 * Stats record in one pass over the units, then emits three module-level results per map entry.
 * The module file path kept in each Stats record becomes both filenames of those results. Modules
 * come out in HashMap iteration order, which is not fixed.
 */
package org.syterex.metrics.structural;

import java.util.HashMap;
import java.util.Iterator;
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

/**
 * Metric for calculating simple Module Statistics for a project. Including :
 * 
 * <ul>
 * <li>FilesPerModule</li>
 * <li>LinesPerModule</li>
 * <li>AverageClassesPerModule</li>
 * </ul>
 */
public class ModuleStatistics extends Metric {
    /**
     * Running totals for one module; classesPerModule maps a module file path to the number of
     * classes added under it, and it is the only input to the average.
     */
    class Stats {
        Stats(final int files, final int lines, final String path) {
            this.files = files;
            this.lines = lines;
            this.path = path;
            this.classesPerModule = new HashMap<String, Integer>();
        }

        /**
         * Adds classes to the count kept for fPath, starting from 0 for a new path; add("a", 2)
         * followed by add("a", 3) leaves 5 under "a".
         */
        void add(final String fPath, final int classes) {
            int i = 0;

            if (this.classesPerModule.containsKey(fPath)) {
                i = this.classesPerModule.get(fPath).intValue();
            }
            this.classesPerModule.put(fPath, i + classes);
        }

        /**
         * Sums the class counts over all paths and divides by the number of distinct paths: counts
         * 4 and 2 under two paths give 6 / 2 = 3.0. If every unit of a module reports the same
         * module file, there is a single entry and the result equals the module's total class
         * count.
         */
        float getAverageClassesPerModule() {
            float average = 0.0f;

            final Iterator<String> iterator = this.classesPerModule.keySet()
                    .iterator();
            String k;
            while (iterator.hasNext()) {
                k = iterator.next();
                average += this.classesPerModule.get(k).floatValue();
            }

            return average / this.classesPerModule.size();
        }

        int files;

        int lines;

        String path;

        HashMap<String, Integer> classesPerModule;
    }

    public ModuleStatistics(final Source source)
            throws MetricInstantiationException {
        super(source, new String[] { "Java" });
        this.measurements.put("FilesPerModule", "Number of files per module");
        this.measurements.put("LinesPerModule", "Number of lines per module");
        this.measurements.put("AverageClassesPerModule",
                "Average Number of Classes per Module");
    }

    @Override
    public MetricResultList calculate() {
        final CodeUnitCollection collection = source.getCodeUnitCollection();

        final Map<String, Stats> modules = new HashMap<String, Stats>();

        for (final CodeUnit unit : collection) {
            final Namespace namespace = unit.getNamespace();
            final String name = namespace.getModuleName().trim();
            Stats module = null;

            // An existing record gains one file and the unit's line count, and its path is
            // overwritten with this unit's module file, so the last unit seen decides the reported
            // path.
            if (modules.containsKey(name)) {
                module = modules.get(name);
                module.files++;
                module.lines += unit.getLineCount();
                module.path = namespace.getModuleFile();
                modules.put(name, module);
            } else {
                // A new module starts with one file and this unit's line count.
                module = new Stats(1, unit.getLineCount(), namespace
                        .getModuleFile());
                modules.put(name, module);
            }
            // Runs after either branch; the unit's class count is added under the path just stored
            // in module.path.
            if (module != null) {
                module.add(module.path, unit.getClassCount());
            }
        }

        // Calculate Class per module averages
        final Iterator<String> keys = modules.keySet().iterator();
        String k;
        Stats stats;
        while (keys.hasNext()) {
            k = keys.next();
            stats = modules.get(k);
            // Each module gets three results keyed by its trimmed name, all carrying stats.path as
            // both absolute and plain filename and the MODULE category.
            final MetricResult filesPerModule = new MetricResult(k,
                    "FilesPerModule");
            filesPerModule.setAbsoluteFilename(stats.path);
            filesPerModule.setFilename(stats.path);
            filesPerModule.setMetricNameCategory(MetricNameCategory.MODULE);
            filesPerModule.setValue(stats.files);
            metricResultList.addResult(filesPerModule);

            final MetricResult linesPerModule = new MetricResult(k,
                    "LinesPerModule");
            linesPerModule.setAbsoluteFilename(stats.path);
            linesPerModule.setFilename(stats.path);
            linesPerModule.setMetricNameCategory(MetricNameCategory.MODULE);
            linesPerModule.setValue(stats.lines);
            metricResultList.addResult(linesPerModule);

            final MetricResult averageClassesPerModule = new MetricResult(k,
                    "AverageClassesPerModule");
            averageClassesPerModule.setAbsoluteFilename(stats.path);
            averageClassesPerModule.setFilename(stats.path);
            averageClassesPerModule
                    .setMetricNameCategory(MetricNameCategory.MODULE);
            // Example: two units of one module with 100 and 50 lines, one class each and the same
            // module file, give FilesPerModule 2, LinesPerModule 150 and AverageClassesPerModule 2
            // / 1 = 2.0.
            averageClassesPerModule.setValue(stats.getAverageClassesPerModule());
            metricResultList.addResult(averageClassesPerModule);
        }
        return this.metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Jordan Fielding (jordan.fielding@mail.example)";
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
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
