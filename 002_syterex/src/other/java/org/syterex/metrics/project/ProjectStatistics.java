/*
 * Computes project-wide totals in one pass over every code unit from the source: line and module
 * counts gathered by an IModuleCount, plus method and attribute counts used for the two hiding
 * factors. The constructor registers eight measurements, and calculate appends one result for each
 * of them to the inherited list under the same names. A renamed measurement must therefore be
 * renamed in both places. Results are built from a name and a value alone.
 */
package org.syterex.metrics.project;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.Clazz;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Field;
import org.syterex.model.api.Method;
import org.syterex.model.api.Modifier;

public class ProjectStatistics extends Metric {

    @Override
    public String[] getIncludedMetrics() {
        return new String[]{};
    }

    /**
     * Each Measurement pairs the name that calculate uses with a label and a short code; the
     * registration order differs from the order in which results are added.
     */
    public ProjectStatistics(Source source) {
        super(source, new String[]{"Java"});

        this.measurements.add(new Measurement("SourceLinesOfCode",
                "Source Lines of Code (project)",
                "SLOCPRJ", this));
        this.measurements.add(new Measurement("CommentsLinesOfCode",
                "Comments Lines of Code (project)",
                "CLOCPRJ", this));
        this.measurements.add(new Measurement("FileCount",
                "Number of files (project)",
                "FLCNTPRJ", this));
        this.measurements.add(new Measurement("ModuleCount",
                "Number of modules (project)",
                "MODCNTPRJ", this));
        this.measurements.add(new Measurement("ErrorCount",
                "Number of files that could not be processed (project)",
                "ERRCNTPRJ", this));
        this.measurements.add(new Measurement("LinesOfCode",
                "Total line count (project)",
                "LCPRJ", this));
        this.measurements.add(new Measurement("AttributeHidingFactor",
                "Attribute Hiding Factor (project)",
                "AHF", this));
        this.measurements.add(new Measurement("MethodHidingFactor",
                "Method Hiding Factor (project)",
                "MHF", this));
    }

    @Override
    public String getName() {
        return "ProjectStatistics";
    }

    @Override
    public String getAuthor() {
        return "Jordan Ellis (jordan.ellis@mail.example)";
    }

    @Override
    public String getDescription() {
        return "Project Statistics Calculation";
    }

    @Override
    public MetricResultList calculate() {
        // Accumulates line counts and the set of modules as each code unit is passed to update;
        // its sloc, cloc, loc and modules fields are read only after the loop.
        IModuleCount imodcount = new IModuleCount();
        int totalAttributes = 0;
        int totalPrivateAttributes = 0;
        int totalMethods = 0;
        int totalPrivateMethods = 0;

        for (CodeUnit cu : this.source.getCodeUnits()) {
            imodcount.update(cu);
            // Methods are counted from the code unit directly, whereas attributes below are
            // gathered class by class, so the two hiding factors draw on different member sets.
            Method methods[] = cu.getMethods();
            totalMethods += methods.length;

            for (Method m : methods) {
                // A member counts as hidden only when its modifiers include private; protected and
                // package-private members count as visible.
                if (Modifier.hasModifier(m.getModifiers(), "private")) {
                    totalPrivateMethods++;
                }
            }
            for (Clazz c : cu.getClasses()) {
                Field[] fields = c.getFields();
                totalAttributes += fields.length;
                for (Field f : fields) {
                    if (Modifier.hasModifier(f.getModifiers(), "private")) {
                        totalPrivateAttributes++;
                    }
                }
            }
        }
        // Calculate method hiding factor
        float mhf = 0;
        // The guard leaves the factor at 0 for a project with no methods instead of dividing by
        // zero; for example, 3 private out of 12 methods gives 0.25.
        if (totalMethods > 0) {
            mhf = ((float) totalPrivateMethods) / ((float) totalMethods);
        }
        mList.add(new MetricResult("MethodHidingFactor", mhf));
        // Error and file counts are narrowed to int before being stored.
        mList.add(new MetricResult("ErrorCount", (int) this.source.getErrorCount()));
        mList.add(new MetricResult("SourceLinesOfCode", imodcount.sloc));
        mList.add(new MetricResult("CommentsLinesOfCode", imodcount.cloc));
        mList.add(new MetricResult("FileCount", (int) this.source.getFileCount()));
        mList.add(new MetricResult("ModuleCount", imodcount.modules.size()));
        mList.add(new MetricResult("LinesOfCode", imodcount.loc));
        float ahf = 0;
        // Same ratio for fields: 4 private of 10 fields gives 0.4, and no fields at all gives 0.
        if (totalAttributes > 0) {
            ahf = ((float) totalPrivateAttributes) / ((float) totalAttributes);
        }
        mList.add(new MetricResult("AttributeHidingFactor", ahf));
        return mList;
    }

    @Override
    public boolean isStable() {
        return true;
    }
}
