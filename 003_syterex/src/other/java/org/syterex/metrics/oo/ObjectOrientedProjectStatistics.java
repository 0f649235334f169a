/*
 * Computes project-wide totals over all Java code units: classes, enumerations and interfaces,
 * plus average classes per file and average methods per class. One pass over the inherited sources
 * adds per-unit counts into local totals. Five project-level results are then appended to the
 * inherited metricResultList, which is returned. The result names match the keys of
 * getMeasurementDescription and the names in getProducedMeasurements.
 */
package org.syterex.metrics.oo;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricInstantiationException;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;

/**
 * Object oriented project statistics
 */
public class ObjectOrientedProjectStatistics extends Metric {

    public ObjectOrientedProjectStatistics(Source sources)
            throws MetricInstantiationException {
        super(sources, new String[] { "Java" });
    }

    @Override
    public MetricResultList calculate() {

        // These totals cover the whole project and start at zero on each call.
        int classes = 0;
        int interfaces = 0;
        int enums = 0;
        int files = 0;
        int methods = 0;

        for (CodeUnit u : sources.getCodeUnitCollection()) {

            // The class total uses getClassCount, while the method total sums the getMethods
            // length of each class returned by getClasses.
            classes = classes + u.getClassCount();

            for (Clazz clz : u.getClasses()) {
                methods = methods + clz.getMethods().length;
            }

            enums = enums + u.getEnumerationCount();
            interfaces = interfaces + u.getInterfaceCount();
            // files counts code units, one per loop pass.
            files++;
        }

        // Project-level results use the name-only constructor, so no filename or category is set,
        // unlike the per-class results.
        MetricResult mrC = new MetricResult("NumberOfClasses");
        mrC.setValue(classes);
        metricResultList.addResult(mrC);

        MetricResult mrE = new MetricResult("NumberOfEnumerations");
        mrE.setValue(enums);
        metricResultList.addResult(mrE);

        MetricResult mrI = new MetricResult("NumberOfInterfaces");
        mrI.setValue(interfaces);
        metricResultList.addResult(mrI);

        MetricResult mrACPF = new MetricResult("AverageClassesPerFile");
        // The float cast makes the division fractional: 7 classes in 2 files gives 3.5 rather than
        // 3. With no code units both values are zero, and float division gives NaN instead of
        // throwing.
        mrACPF.setValue((float) classes / files);
        metricResultList.addResult(mrACPF);

        MetricResult mrAMPC = new MetricResult("AverageMethodsPerClass");
        // With, for example, 10 methods over 4 classes, this gives 2.5. If the class total is 0,
        // float division yields NaN or Infinity rather than an exception.
        mrAMPC.setValue((float) methods / classes);
        metricResultList.addResult(mrAMPC);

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
        return "Object Oriented Project Statistics";
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getIncludedMetrics()
     */
    @Override
    public String[] getIncludedMetrics() {
        return new String[0];
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getMeasurementDescription()
     */
    @Override
    public Map<String, String> getMeasurementDescription() {
        // Each key must equal a name in getProducedMeasurements and calculate.
        Map<String, String> p = new HashMap<String, String>();
        p.put("NumberOfClasses", "Number of classes per project");
        p.put("NumberOfEnumerations", "Number of Enumeration per project");
        p.put("NumberOfInterfaces", "Number of Interfaces per project");
        p.put("AverageClassesPerFile", "Average number of classes per file");
        p.put("AverageMethodsPerClass", "Average number of methods per class");
        return p;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getName()
     */
    @Override
    public String getName() {
        return "ObjectOrientedProjectStatistics";
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.Metric#getProducedMeasurements()
     */
    @Override
    public String[] getProducedMeasurements() {
        return new String[] { "NumberOfClasses", "NumberOfEnumerations",
                "NumberOfInterfaces", "AverageClassesPerFile",
                "AverageMethodsPerClass" };
    }

    @Override
    public IXRVersion getIXRVersion() {
        return IXRVersion.V0_1;
    }
}
