/*
 * Computes afferent and efferent coupling between modules from each code unit's imports, and
 * derives an instability ratio per module. calculate first builds a map from module name to a
 * Coupling record. Each import adds one efferent count to the importing unit's module and one
 * afferent count to the imported module. It then walks the collection's module names and emits
 * three module-level results for each name found in the map. Modules that are only imported, such
 * as java.lang, get a map entry but are reported only if they appear among those module names.
 */
package org.syterex.metrics.structural;

import java.util.HashMap;
import java.util.HashSet;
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
import org.syterex.metrics.commons.Import;
import org.syterex.metrics.commons.Namespace;

public class Instability extends Metric {
    /**
     * Mutable counters for one module; calculate updates them directly through the package-private
     * fields.
     */
    class Coupling {
        int afferent;

        int efferent;

        String moduleName;

        Coupling(final String moduleName) {
            this.moduleName = moduleName;
            this.afferent = 0;
            this.efferent = 0;
        }

        /**
         * Efferent divided by the sum of both counts, computed in float: a module that imports 3
         * modules and is imported once gives 3 / 4 = 0.75.
         */
        public float getInstability() {
            return this.efferent / ((float) this.efferent + this.afferent);
        }
    }

    public Instability(final Source source)
            throws MetricInstantiationException {
        super(source, new String[] { "Java" });
        this.measurements.put("AfferentCouplings", "Afferent Couplings");
        this.measurements.put("EfferentCouplings", "Efferent Couplings");
        this.measurements.put("Instability", "Instability Metric");
    }

    @Override
    public MetricResultList calculate() {
        final CodeUnitCollection collection = source.getCodeUnitCollection();
        final Map<String, Coupling> couplings = new HashMap<String, Coupling>();
        // Read before the loop; these names alone decide which modules get reported, regardless of
        // which keys the loop adds to the map.
        final String[] modules = collection.getModuleNames();
        Namespace namespace;
        Coupling coupling;

        for (final CodeUnit unit : collection) {
            namespace = unit.getNamespace();
            /* check / fill module statistics */
            final String moduleName = namespace.getModuleName();
            // Fetches or creates the record for the unit's own module, so several units of the
            // same module add to the same counters.
            if (!couplings.containsKey(moduleName)) {
                coupling = new Coupling(moduleName);
                couplings.put(moduleName, coupling);
            } else {
                coupling = couplings.get(moduleName);
            }

            // A fresh set per unit, so a module that one unit imports several times, or java.lang
            // imported explicitly, counts once for that unit. Counts still add up across units:
            // two units of one module importing the same module give 2.
            final HashSet<String> importedModules = new HashSet<String>();

            /* implicit java.lang import */
            importedModules.add("java.lang");
            /* real imports */
            for (final Import imported : namespace.getImports()) {
                importedModules.add(imported.getModuleName());
            }

            for (final String neighborModule : importedModules) {
                // Each distinct neighbour adds one efferent count here and one afferent count to
                // the neighbour, creating the neighbour's record on first sight. A unit that
                // imports its own module raises both counters of the same record.
                coupling.efferent++;
                if (couplings.containsKey(neighborModule)) {
                    couplings.get(neighborModule).afferent++;
                } else {
                    final Coupling neighbor = new Coupling(neighborModule);
                    neighbor.afferent++;
                    couplings.put(neighborModule, neighbor);
                }
            }
        }

        for (final String s : modules) {
            coupling = couplings.get(s);
            // A listed module without a map entry is logged and skipped, so it produces no
            // results.
            if (coupling == null) {
                logger.warning("Cannot find entry for " + s);
                continue;
            }
            final MetricResult afferent = new MetricResult(s,
                    "AfferentCouplings");
            // Dots become slashes, so "org.syterex.metrics" gives "org/syterex/metrics".
            afferent.setAbsoluteFilename(s.replace('.', '/'));
            afferent.setFilename(s.replace('.', '/'));
            afferent.setMetricNameCategory(MetricNameCategory.MODULE);
            afferent.setValue(coupling.afferent);
            metricResultList.addResult(afferent);

            final MetricResult efferent = new MetricResult(s,
                    "EfferentCouplings");
            efferent.setAbsoluteFilename(s.replace('.', '/'));
            efferent.setFilename(s.replace('.', '/'));
            efferent.setMetricNameCategory(MetricNameCategory.MODULE);
            efferent.setValue(coupling.efferent);
            metricResultList.addResult(efferent);

            // Instability holds the float ratio from getInstability, while the two coupling
            // results above carry the raw integer counts.
            final MetricResult instability = new MetricResult(s, "Instability");
            instability.setAbsoluteFilename(s.replace('.', '/'));
            instability.setFilename(s.replace('.', '/'));
            instability.setMetricNameCategory(MetricNameCategory.MODULE);
            instability.setValue(coupling.getInstability());
            metricResultList.addResult(instability);
        }
        return this.metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Jordan Fielding (jfielding@university.example)";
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
    public String getName() {
        return "Instability";
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
