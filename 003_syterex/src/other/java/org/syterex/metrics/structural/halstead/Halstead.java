/*
 * Registers a metric for Java sources whose calculate step returns the inherited result list
 * without adding anything to it. It reports exactly one produced measurement, named after getName,
 * and its measurement description map pairs that same name with the description text.
 */
package org.syterex.metrics.structural.halstead;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResultList;

public class Halstead extends Metric {

    public Halstead(Source srcFiles) throws MetricInstantiationException {
        // Hands the sources to the base class along with a one-element array naming Java as the
        // accepted language.
        super(srcFiles, new String[]{"Java"});
    }

    @Override
    public MetricResultList calculate() {
        // Returns the list field inherited from Metric as it stands, so callers get only what the
        // base class has put there.
        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Jordan Smith (jordan.smith@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Halstead set of metrics";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[]{};
    }

    @Override
    public String getName() {
        return "Halstead";
    }

    @Override
    public Map<String, String> getMeasurementDescription() {
        Map<String, String> retVal = new HashMap<String, String>();
        // The key is getName(), matching the only name listed by getProducedMeasurements, so both
        // stay in step if the name changes.
        retVal.put(getName(), getDescription());
        return retVal;
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }

    @Override
    public String[] getProducedMeasurements() {
        return new String[]{
            this.getName()
        };
    }
}
