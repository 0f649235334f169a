/*
 * Counts, per module of the type collection, the interfaces that look functional: no fields and
 * exactly one method without a static modifier. Each module's types lead to code units, whose
 * interfaces are checked. The module's total is stored as one module-category result keyed by the
 * module name, with the module path as its file name.
 */
package org.syterex.metrics.structural;

import java.util.HashSet;
import java.util.Set;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Field;
import org.syterex.model.api.Interface;
import org.syterex.model.api.Method;
import org.syterex.model.api.Modifier;
import org.syterex.model.api.Type;
import org.syterex.model.api.TypeCollection;

public class FunctionalInterfaces extends Metric
{

  public FunctionalInterfaces(Source source)
  {
    super(source, new String[] { "Java" });
    this.measurements.add(new Measurement("NumberOfFunctionalInterfaces", "Number of Functional Interfaces (module)",
        "NOFUNIF", this));
  }

  @Override
  public String[] getIncludedMetrics()
  {
    return new String[] {};
  }

  @Override
  public String getName()
  {
    return "FunctionalInterfaces";
  }

  @Override
  public String getAuthor()
  {
    return "QRTW";
  }

  @Override
  public String getDescription()
  {
    return "Number of Functional Interfaces Metric";
  }

  @Override
  public MetricResultList calculate()
  {
    TypeCollection typeCol = this.source.getTypeCollection();
    String[] modules = typeCol.getModuleList();

    for (String m : modules)
    {
      String absFilename = m.replace('.', '/');
      // The count restarts at zero for every module, and each code unit is counted once.
      int nfi = 0;
      // Several types of one module can share a code unit; the set's add returns false for a
      // repeat, so that unit's interfaces are not counted again.
      Set<CodeUnit> counted = new HashSet<CodeUnit>();
      for (Type t : typeCol.getTypesByModule(m))
      {
        CodeUnit cu = t.getCodeUnit();
        if (cu != null && counted.add(cu))
        {
          Interface[] ifaces = cu.getInterfaces();
          for (Interface iface : ifaces)
          {
            Field[] fields = iface.getFields();
            Method[] methods = iface.getMethods();
            // a functional interface has no fields and a single non-static method
            if ( fields.length == 0 && methods.length == 1 ) {
              Method method = methods[0];
              Modifier modifiers[] = method.getModifiers();
              boolean is_static = false;
              for (Modifier modifier: modifiers) {
            	  // Modifiers are matched by name, so a lone static method, as in an interface
            	  // holding only a static factory, leaves the count unchanged, while a single
            	  // abstract method adds one.
            	  if ("static".equals(modifier.getName())) {
            		  is_static  = true;
            		  break;
            	  }
              }
              if (is_static == false)  nfi++;
            }
          }
        }
      }

      // one total per module
      MetricResult mrnfi = new MetricResult(m, "NumberOfFunctionalInterfaces");
      mrnfi.setValue(nfi);
      mrnfi.setAbsoluteFilename(absFilename);
      mrnfi.setFilename(absFilename);
      mrnfi.setMetricNameCategory(MetricNameCategory.MODULE);
      mList.add(mrnfi);
    }
    return mList;
  }

  @Override
  public boolean isStable()
  {
    return true;
  }
}
