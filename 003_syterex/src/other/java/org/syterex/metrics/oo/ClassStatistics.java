/*
 * Computes three counts for each class in the Java sources: public fields, public methods and
 * protected methods. calculate walks every code unit of the inherited sources and every class in
 * each unit, and tallies modifiers by exact name. For each class it appends three class-level
 * results to the inherited metricResultList and then returns that list. The measurement names
 * written here must match the keys in getMeasurementDescription and the names in
 * getProducedMeasurements.
 */
package org.syterex.metrics.oo;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Field;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Modifier;

/**
 * Simple class statistics
 */
public class ClassStatistics extends Metric {

    public ClassStatistics(Source sources) throws MetricInstantiationException {
        super(sources, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {

        for (CodeUnit u : sources.getCodeUnitCollection()) {

            for (Clazz clz : u.getClasses()) {

                // The counters restart for each class, so every result counts only that class's
                // own members.
                int atts = 0;
                int apm = 0;
                int ppm = 0;

                // A field is counted when one of its modifiers is named exactly "public";
                // compareTo returning 0 is a case-sensitive equality test, so a modifier named
                // "Public" does not count.
                for (Field att : clz.getFields()) {
                    for (Modifier m : att.getModifiers()) {
                        if (m.getName().compareTo("public") == 0) {
                            atts++;
                        }
                    }
                }

                // One pass over a method's modifiers can feed both counters. For example, "public
                // static" adds 1 to apm and nothing to ppm, and private or package-private methods
                // add to neither.
                for (Method m : clz.getMethods()) {
                    for (Modifier md : m.getModifiers()) {
                        if (md.getName().compareTo("public") == 0) {
                            apm++;
                        }
                        if (md.getName().compareTo("protected") == 0) {
                            ppm++;
                        }
                    }
                }

                // Each result is keyed by class name and measurement name. The absolute filename
                // comes from getFilename and the shown filename from getCanonicalName. Every class
                // adds three results, so a unit with 2 classes adds 6.
                MetricResult mrAtts = new MetricResult(clz.getName(),
                        "NumberOfPublicAttributes");
                mrAtts.setAbsoluteFilename(u.getFilename());
                mrAtts.setFilename(u.getCanonicalName());
                mrAtts.setValue(atts);
                mrAtts.setMetricNameCategory(MetricNameCategory.CLASS);
                metricResultList.addResult(mrAtts);

                MetricResult mrApm = new MetricResult(clz.getName(),
                        "NumberOfPublicMethods");
                mrApm.setAbsoluteFilename(u.getFilename());
                mrApm.setFilename(u.getCanonicalName());
                mrApm.setValue(apm);
                mrApm.setMetricNameCategory(MetricNameCategory.CLASS);
                metricResultList.addResult(mrApm);

                MetricResult mrPpm = new MetricResult(clz.getName(),
                        "NumberOfProtectedMethods");
                mrPpm.setAbsoluteFilename(u.getFilename());
                mrPpm.setFilename(u.getCanonicalName());
                mrPpm.setValue(ppm);
                mrPpm.setMetricNameCategory(MetricNameCategory.CLASS);
                metricResultList.addResult(mrPpm);
            }
        }
        // The returned list is the same inherited list the results were appended to.
        return metricResultList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getAuthor()
     */
    @Override
    public String getAuthor() {
        return "Alex Sample (asample@mail.example)";
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getDescription()
     */
    @Override
    public String getDescription() {
        return "Simple Class Statistics";
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getIncludedMetrics()
     */
    @Override
    public String[] getIncludedMetrics() {
        // An empty array means this metric includes no other metrics.
        return new String[0];
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getMeasurementDescription()
     */
    @Override
    public Map<String, String> getMeasurementDescription() {
        // A new map is built on each call, and its keys must stay identical to the result names
        // used in calculate.
        Map<String, String> p = new HashMap<String, String>();
        p.put("NumberOfProtectedMethods", "Number of protected methods");
        p.put("NumberOfPublicMethods", "Number of public methods");
        p.put("NumberOfPublicAttributes", "Number of public attributes");
        return p;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getName()
     */
    @Override
    public String getName() {
        return "ClassStatistics";
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getProducedMeasurements()
     */
    @Override
    public String[] getProducedMeasurements() {
        return new String[] { "NumberOfProtectedMethods", "NumberOfPublicMethods",
                "NumberOfPublicAttributes" };
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
