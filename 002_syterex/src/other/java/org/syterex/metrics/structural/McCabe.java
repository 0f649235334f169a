/*
 * Reports cyclomatic complexity for each method of every code unit, taken from the method's
 * statistics, plus one project total that is the sum over all methods.
 */
package org.syterex.metrics.structural;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Method;

public class McCabe extends Metric {

  @Override
  public String[] getIncludedMetrics() {
    return new String[]{};
  }

  public McCabe(Source source) {
    super(source, new String[]{"Java"});
    // Both measurements share the name McCabe, one for methods and one for the project, and are
    // told apart by their codes CCFN and CCPRJ.
    this.measurements.add(new Measurement("McCabe", "McCabe Cyclomatic Complexity (method)", "CCFN", this));
    this.measurements.add(new Measurement("McCabe", "McCabe Cyclomatic Complexity (project)", "CCPRJ",
      this));
  }

  @Override
  public String getName() {
    return "McCabe";
  }

  @Override
  public String getAuthor() {
    return "Jordan Ellis (jellis@uni.example)";
  }

  @Override
  public String getDescription() {
    return "McCabe Cyclomatic Complexity";
  }

  @Override
  public MetricResultList calculate() {
    int totalcc = 0;
    for (CodeUnit cu : this.source.getCodeUnits()) {
      for (Method m : cu.getMethods()) {
        // Each result is keyed by the method signature and records the code unit's file name as
        // the absolute file name and its canonical name as the file name.
        MetricResult mr = new MetricResult(m.getSignature(), "McCabe");
        int cyclo = m.getStatistics().getCyclomaticComplexity();
        mr.setAbsoluteFilename(cu.getFilename());
        mr.setFilename(cu.getCanonicalName());
        mr.setMetricNameCategory(MetricNameCategory.METHOD);
        mr.setValue(cyclo);
        mList.add(mr);
        totalcc += cyclo;
      }
    }
    // The project total is built from a name and value only; for example, two methods of
    // complexity 3 and 5 give 8.
    mList.add(new MetricResult("McCabe", totalcc));
    return mList;
  }

  @Override
  public boolean isStable() {
    return true;
  }
}
