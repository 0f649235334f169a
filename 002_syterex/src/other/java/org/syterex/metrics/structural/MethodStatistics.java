/*
 * Emits two method-category results for every method of every code unit: its number of formal
 * parameters and its line count from the method statistics. Per-method results are produced by
 * cloning a template that is built once per code unit.
 */
package org.syterex.metrics.structural;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultFactory;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Method;

public class MethodStatistics extends Metric {

  @Override
  public String[] getIncludedMetrics() {
    return new String[]{};
  }

  public MethodStatistics(Source source) {
    super(source, new String[]{"Java"});
    this.measurements.add(new Measurement("NumberOfMethodParameters", "Number of Method Parameters (method)", "NOMTHPRM", this));
    this.measurements.add(new Measurement("LinesOfCode", "Lines Of Code (method)", "MTHDLOC", this));
  }

  @Override
  public String getName() {
    return "MethodStatistics";
  }

  @Override
  public String getAuthor() {
    return "Jordan Ellis (jellis@uni.example)";
  }

  @Override
  public String getDescription() {
    return "Method Statistics";
  }

  @Override
  public MetricResultList calculate() {

    for (CodeUnit cu : this.source.getCodeUnits()) {
      // template result whose file data is copied into each per-method result
      MetricResult mr = new MetricResult("", "");
      // The template carries the code unit's file name and canonical name, so it must be rebuilt
      // for each code unit before that unit's methods are visited.
      mr.setAbsoluteFilename(cu.getFilename());
      mr.setFilename(cu.getCanonicalName());
      mr.setMetricNameCategory(MetricNameCategory.METHOD);
      for (Method m : cu.getMethods()) {
        // Each clone takes the signature as its key plus the measurement name and value; for
        // example, a method with two parameters yields NumberOfMethodParameters 2.
        mList.add(MetricResultFactory.clone(
          m.getSignature(), "NumberOfMethodParameters",
          m.getFormalParameters().length, mr));
        mList.add(MetricResultFactory.clone(m.getSignature(), "LinesOfCode",
          m.getStatistics().getLOC(), mr));
      }
    }
    return mList;
  }

  @Override
  public boolean isStable() {
    return true;
  }
}
