/*
 * Groups six object-oriented metrics for Java sources. calculate gets the metric instances from
 * the inherited initialiseMetrics and merges each one's results into this metric's own result
 * list, which it returns. The six names in includedMetrics are what getIncludedMetrics reports.
 */
package org.syterex.metrics.oo.ck;

import java.util.Iterator;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.GroupMetric;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResultList;

public class ChidamberKemerer extends GroupMetric {
    private final static String[] includedMetrics = { "CouplingBetweenObject",
	    "DepthOfInheritanceTree", "LackOfCohesion", "NumberOfChildren",
	    "ResponseForClass", "WeigthedMethodsPerClass" };

    public ChidamberKemerer(Source source)
	    throws MetricInstantiationException {
	super(source, new String[] { "Java" });
    }

    public MetricResultList calculate() {
	MetricResultList results = getMetricResultList();
	Map<String, Metric> metricList = initialiseMetrics();
	Iterator<String> it = metricList.keySet().iterator();

	// Each metric is calculated in turn as the key set iterator yields its name, and the merge
	// order follows that iteration.
	while (it.hasNext()) {
	    String metricName = it.next();
	    Metric metric = metricList.get(metricName);
	    results.merge(metric.calculate());
	}
	return results;
    }

    public String getAuthor() {
	return "Jane Roe (jane.roe@mail.example)";
    }

    public String getDescription() {
	return "Chidamber and Kemerer set of metrics";
    }

    @Override
    public String[] getIncludedMetrics() {
	return includedMetrics;
    }

    public String getName() {
	return "ChidamberKemerer";
    }

    public IXRVersion getIXRVersion() {
	return IXRVersion.V0_1;
    }
}
