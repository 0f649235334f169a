/*
 * Declares the response-for-a-class measurement for Java sources, with a name, a description and
 * one produced measurement. Its calculate method returns the inherited result list and adds
 * nothing to it.
 */
package org.syterex.metrics.oo.ck;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResultList;

/**
 * 
 * Response for a Class Metric
 */
public class ResponseForClass extends Metric {

    public ResponseForClass(final Source source) throws MetricInstantiationException {
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        // Returns the inherited list as it stands, without computing any per-class value.
        return metricResultList;
    }

    @Override
    public String getAuthor() {
        return "Alex Sample (alex.sample@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Response for a Class Metric";
    }

    @Override
    public String[] getIncludedMetrics() {
        return new String[] {};
    }

    @Override
    public String getName() {
        return "ResponseForClass";
    }

    @Override
    public Map<String, String> getMeasurementDescription() {
        // Each call creates a new map with one entry: getName mapped to getDescription.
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
