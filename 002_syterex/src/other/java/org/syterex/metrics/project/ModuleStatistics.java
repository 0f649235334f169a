/*
 * Groups Java code units by the module name of their namespace and reports, per module, how many
 * files, lines, classes, interfaces and enumerations it holds. calculate first folds every unit
 * into a Stats accumulator kept in a map keyed by module name. A second pass turns each
 * accumulator into five results that share one template carrying the module's file path and the
 * MODULE category.
 */
package org.syterex.metrics.project;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultFactory;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Namespace;

public class ModuleStatistics extends Metric {

	/**
	 * Mutable accumulator for one module; calculate adds to its counters in place as units are
	 * visited.
	 */
	class Stats {
		
		int files, lines;
		int classes, ifaces, enums;
		/**
		 * Taken from the namespace of the first unit seen for the module; later units of the same
		 * module do not change it.
		 */
		String path; /* module file path */

		Stats(int files, int lines, String path) {
			this.files = files;
			this.lines = lines;
			this.path = path;
			// A new module starts every type count at 0, so the first unit's counts are added like
			// any other unit's.
			classes = ifaces = enums = 0;
		}
	}

    public ModuleStatistics(Source sources) {

		super(sources, new String[] {"Java"});
		
		measurements.add(new Measurement("FileCount", "Number of files (module)", "FLPMOD", this));
		measurements.add(new Measurement("LinesOfCode", "Lines of Code (module)", "LOCMOD", this));
		measurements.add(new Measurement("NumberOfClasses", "Number of classes (module)", "NOCLMOD", this));
		measurements.add(new Measurement("NumberOfInterfaces", "Number of interfaces (module)", "IFACEMOD", this));
		measurements.add(new Measurement("NumberOfEnumerations", "Number of enumerations (module)", "ENUMMOD", this));
    }

    @Override
    public MetricResultList calculate() {

		Map<String, Stats> res = new HashMap<String, Stats>();
	
		for (CodeUnit cu : source.getCodeUnits()) {
			Namespace ns = cu.getNamespace();
			String mname = ns.getModuleName();
			Stats s;
			// Units with equal module names share one Stats; a name seen for the first time gets a
			// fresh one, which the put below stores in the map.
			if (res.containsKey(mname)) {
				s = res.get(mname);
			} else {
				s = new Stats(0, 0, ns.getModuleFile());
			}
			s.files += 1;
			// Example: two units of one module with 40 and 60 lines leave files at 2 and lines at
			// 100.
			s.lines += cu.getStatistics().getLOC();
			s.classes += cu.getClasses().length;
			s.ifaces += cu.getInterfaces().length;
			s.enums += cu.getEnumerations().length;
			res.put(mname, s);
		}

		// HashMap iteration order is unspecified, so modules appear in the result list in no fixed
		// order; within a module the five results come in the order written below.
		for (String m : res.keySet()) {
			Stats s = res.get(m);
			MetricResult clonable = new MetricResult("", "");
			clonable.setAbsoluteFilename(s.path);
			clonable.setFilename(s.path);
			clonable.setMetricNameCategory(MetricNameCategory.MODULE);
			// The module name, not its path, identifies each result.
			mList.add(MetricResultFactory.clone(m, "NumberOfClasses", s.classes,
												clonable));
			mList.add(MetricResultFactory.clone(m, "NumberOfInterfaces",
												s.ifaces, clonable));
			mList.add(MetricResultFactory.clone(m, "NumberOfEnumerations",
												s.enums, clonable));
			mList.add(MetricResultFactory.clone(m, "FileCount", s.files,
												clonable));
			mList.add(MetricResultFactory.clone(m, "LinesOfCode", s.lines,
												clonable));
		}

		return mList;
    }

    @Override
    public String getAuthor() {
		return "Alex Sample (alex.sample@mail.example)";
    }

    @Override
    public String getDescription() {
		return "Calculate Module Statistics per project";
    }

    @Override
    public String[] getIncludedMetrics() {
		return new String[] {};
    }

    @Override
    public String getName() {
		return "ModuleStatistics";
    }

    @Override
    public boolean isStable() {
		return true;
    }
	
}
