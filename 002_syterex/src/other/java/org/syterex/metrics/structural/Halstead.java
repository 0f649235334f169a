/*
 * Registers one Halstead measurement that reuses the metric's own name and description with the
 * short code HAL, and flags itself as not stable through isStable; calculate hands back the
 * inherited result list.
 */
package org.syterex.metrics.structural;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricResultList;

public class Halstead extends Metric {

  @Override
  public String[] getIncludedMetrics() {
    return new String[]{};
  }

  public Halstead(Source sources) {
    super(sources, new String[]{"Java"});
    // getName and getDescription are overridden in this class, so the constructor reads their
    // constant strings.
    this.measurements.add(new Measurement(getName(), getDescription(), "HAL", this));
  }

  @Override
  public String getName() {
    return "Halstead";
  }

  @Override
  public String getAuthor() {
    return "Jordan Ellis (jordan.ellis@mail.example)";
  }

  @Override
  public String getDescription() {
    return "Halstead set of metrics";
  }

  @Override
  public MetricResultList calculate() {
    return mList;
  }

  @Override
  public boolean isStable() {
    return false;
  }
}
