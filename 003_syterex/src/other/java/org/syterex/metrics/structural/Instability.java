/*
 * Computes afferent and efferent coupling and the instability ratio for Java modules. A first pass
 * over every code unit builds one Coupling per module name in a map. Each distinct module a unit
 * imports raises the efferent count of the unit's own module and the afferent count of the
 * imported module. A second pass walks the module names reported by the code unit collection and
 * emits three module-level results for each name found in the map. Modules that appear only as
 * import targets, such as java.lang, are counted but are reported only if the collection lists
 * them.
 */
package org.syterex.metrics.structural;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitCollection;
import org.syterex.metrics.commons.Import;
import org.syterex.metrics.commons.Namespace;

public class Instability extends Metric {

    public Instability(Source source) throws MetricInstantiationException {
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        CodeUnitCollection codeUnitCollection = this.sources.getCodeUnitCollection();
        Map<String, Coupling> packageCouplings = new HashMap<String, Coupling>();
        // Only these names are reported in the second pass; the map can hold more entries than
        // this.
        String[] packageNames = codeUnitCollection.getModuleNames();

        for (CodeUnit codeUnit : codeUnitCollection) {
            Namespace namespace = codeUnit.getNamespace();
            String packageName = namespace.getModuleName();

            Coupling coupling;
            // All units of one module share a single Coupling, so the counts add up over every
            // unit of that module.
            if (!packageCouplings.containsKey(packageName)) {
                coupling = new Coupling(packageName);
                packageCouplings.put(packageName, coupling);
            } else {
                coupling = packageCouplings.get(packageName);
            }

            // The set collapses repeated imports of one module within this unit, so a unit adds at
            // most one coupling per target module. java.lang is added even when no import names
            // it, so every unit contributes at least one efferent coupling.
            Set<String> importSet = new HashSet<String>();
            importSet.add("java.lang");

            Import[] imports = namespace.getImports();
            for (Import use : imports) {
                importSet.add(use.getModuleName());
            }

            // Counts are per unit, not per module. Two units of org.a that each import java.util
            // give org.a an efferent count of 4 (java.util and java.lang, twice over) and give
            // java.util an afferent count of 2. A unit that imports its own module gives that
            // module both an efferent and an afferent count.
            for (String use : importSet) {
                coupling.efferent++;

                Coupling usedCoupling;
                // A target seen here for the first time starts at afferent 1. It is an ordinary
                // Coupling, so it can still gain efferent counts if code units of that module are
                // visited later.
                if (!packageCouplings.containsKey(use)) {
                    usedCoupling = new Coupling(use);
                    usedCoupling.afferent++;

                    packageCouplings.put(use, usedCoupling);
                } else {
                    usedCoupling = packageCouplings.get(use);
                    usedCoupling.afferent++;
                }
            }

        }

        for (String packageName : packageNames) {
            Coupling coupling = packageCouplings.get(packageName);
            // A listed module with no entry is logged and skipped, so it produces no results.
            if (coupling == null) {
                this.logger.warning("Cannot find entry for " + packageName);
                continue;
            }

            MetricResult result = new MetricResult(packageName, "AfferentCouplings");
            // Dots become slashes, e.g. "org.syterex.metrics" gives "org/syterex/metrics".
            result.setAbsoluteFilename(packageName.replace('.', '/'));
            result.setFilename(packageName.replace('.', '/'));
            result.setMetricNameCategory(MetricNameCategory.MODULE);
            result.setValue(coupling.afferent);
            metricResultList.addResult(result);

            MetricResult result2 = new MetricResult(packageName, "EfferentCouplings");
            result2.setAbsoluteFilename(packageName.replace('.', '/'));
            result2.setFilename(packageName.replace('.', '/'));
            result2.setMetricNameCategory(MetricNameCategory.MODULE);
            result2.setValue(coupling.efferent);
            metricResultList.addResult(result2);

            MetricResult result3 = new MetricResult(packageName, "Instability");
            result3.setAbsoluteFilename(packageName.replace('.', '/'));
            result3.setFilename(packageName.replace('.', '/'));
            result3.setMetricNameCategory(MetricNameCategory.MODULE);
            result3.setValue(coupling.getInstability());
            metricResultList.addResult(result3);
        }
        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Alex Morgan (amorgan@university.example)";
    }

    @Override
    public String getDescription() {
        return "Instability Metric";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[0];
    }

    @Override
    public Map<String, String> getMeasurementDescription() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("AfferentCouplings", "Afferent Couplings");
        map.put("EfferentCouplings", "Efferent Couplings");
        map.put("Instability", "Instability Metric");
        return map;
    }

    @Override
    public String getName() {
        return "Instability";
    }

    @Override
    public String[] getProducedMeasurements() {
        return new String[] { "AfferentCouplings", "EfferentCouplings", "Instability" };
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }

    /**
     * Mutable counters for one module; calculate updates them directly through their
     * package-visible fields.
     */
    class Coupling {

        int afferent;
        int efferent;
        String moduleName;

        Coupling(String moduleName) {
            this.moduleName = moduleName;
            this.afferent = 0;
            this.efferent = 0;
        }

        /**
         * Instability is Ce / (Ce + Ca), which runs from 0 (the module is only depended upon) to 1
         * (the module only depends on others). For example, efferent 3 and afferent 1 give 0.75.
         * The float cast avoids integer division, and with both counts at zero the result is NaN.
         * A module that has its own code units always has an efferent count of at least 1, because
         * java.lang is always counted.
         */
        public float getInstability() {
            return this.efferent / ((float) this.efferent + this.afferent);
        }
    }
}
