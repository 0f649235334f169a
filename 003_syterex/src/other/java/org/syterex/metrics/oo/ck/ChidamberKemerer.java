/*
 * Runs a fixed set of object-oriented class metrics and merges all their results into one list.
 * The constructor registers the group for Java sources only. Each call to calculate takes the
 * group's own result list from the parent class, asks the parent's initialiseMetrics for a map
 * from metric name to metric instance, runs each one and folds its results in.
 */
package org.syterex.metrics.oo.ck;

import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.GroupMetric;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResultList;

/**
 * 
 * Chidamber and Kemerer set of metrics.This class can be used to extract all
 * Chidamber and Kemerer OO metrics
 * 
 * 
 */
public class ChidamberKemerer extends GroupMetric {

    /**
     * Names of the member metrics, returned by getIncludedMetrics; each entry matches the string
     * that the corresponding class returns from getName.
     */
    private static final String[] includedMetrics = { "CBO",
            "DepthOfInheritanceTree", "LackOfCohesion", "NOC", "RFC",
            "WeigthedMethodsPerClass" };

    public ChidamberKemerer(final Source source) throws MetricInstantiationException {
        super(source, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {
        MetricResultList resultList = getMetricResultList();

        final Map<String, Metric> metrics = initialiseMetrics();
        for (String metricName : metrics.keySet()) {
            // Each member computes its own list on its own, and merge adds it to the shared list,
            // so results follow the key order of the map returned by initialiseMetrics.
            MetricResultList result = metrics.get(metricName).calculate();
            resultList.merge(result);
        }

        return resultList;
    }

    @Override
    public String getAuthor() {
        return "Alex Sample (alex.sample@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Chidamber and Kemerer set of metrics";
    }

    @Override
    public String[] getIncludedMetrics() {
        return includedMetrics;
    }

    @Override
    public String getName() {
        return "ChidamberKemerer";
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }

}
