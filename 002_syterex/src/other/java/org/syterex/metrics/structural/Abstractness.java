/*
 * Computes, for each module listed by the type collection, how many abstract and concrete types
 * its code units declare and the resulting abstractness ratio. Each module yields three
 * module-category results: concrete count, abstract count and ratio. All three are keyed by the
 * module name and use the module's dotted name, rewritten as a slash path, as their file name.
 */
package org.syterex.metrics.structural;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricNameCategory;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.Clazz;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Modifier;
import org.syterex.model.api.Type;
import org.syterex.model.api.TypeCollection;

public class Abstractness extends Metric {

    @Override
    public String[] getIncludedMetrics() {
        return new String[]{};
    }

    public Abstractness(Source source) {
        super(source, new String[]{"Java"});
        this.measurements.add(new Measurement("NumberOfConcreteClasses",
                "Number of Concrete Classes (module)",
                "NOCNCCL", this));
        this.measurements.add(new Measurement("NumberOfAbstractClasses",
                "Number of Abstract Classes (module)", "NOABSTCL",
                this));
        this.measurements.add(new Measurement("Abstractness", "Abstractness (module)",
                "ABST", this));
    }

    @Override
    public String getName() {
        return "Abstractness";
    }

    @Override
    public String getAuthor() {
        return "Jordan Ellis (jellis@uni.example)";
    }

    @Override
    public String getDescription() {
        return "Abstractness Metric";
    }

    @Override
    public MetricResultList calculate() {
        TypeCollection typeCol = this.source.getTypeCollection();
        String modules[] = typeCol.getModuleList();

        for (String m : modules) {
            // Dots become slashes, so module org.a.b is reported under the file name org/a/b.
            String absFilename = m.replace('.', '/');
            int ncc = 0, nac = 0;
            float abstractness = 0.0f;
            // Types are visited through their code units, so every interface and class of a type's
            // code unit is counted, not the type alone; types without a code unit are skipped.
            for (Type t : typeCol.getTypesByModule(m)) {
                CodeUnit cu = t.getCodeUnit();
                if (cu != null) {
                    // interfaces count as abstract types
                    nac += cu.getInterfaces().length;
                    Clazz classes[] = cu.getClasses();

                    for (Clazz cl : classes) {
                        Modifier mods[] = cl.getModifiers();

                        // A class counts as abstract only when it carries the abstract modifier;
                        // every other class adds to the concrete count.
                        if (Modifier.hasModifier(mods, "abstract")) {
                            nac++;
                        } else {
                            ncc++;
                        }
                    }
                }
            }
            MetricResult mrncc = new MetricResult(m,
                    "NumberOfConcreteClasses");
            mrncc.setValue(ncc);
            mrncc.setAbsoluteFilename(absFilename);
            mrncc.setMetricNameCategory(MetricNameCategory.MODULE);
            mrncc.setFilename(absFilename);
            mList.add(mrncc);
            MetricResult mrnac = new MetricResult(m,
                    "NumberOfAbstractClasses");
            mrnac.setValue(nac);
            mrnac.setAbsoluteFilename(absFilename);
            mrnac.setFilename(absFilename);
            mrnac.setMetricNameCategory(MetricNameCategory.MODULE);
            mList.add(mrnac);
            // The ratio is abstract over all types: 3 abstract (say 2 interfaces and 1 abstract
            // class) plus 5 concrete gives 3/8 = 0.375, while a module with neither keeps 0.0
            // instead of dividing by zero.
            if ((ncc + nac) > 0) {
                abstractness = ((float) nac) / (((float) nac) + ((float) ncc));
            }
            MetricResult mrabst = new MetricResult(m, "Abstractness");
            mrabst.setValue(abstractness);
            mrabst.setMetricNameCategory(MetricNameCategory.MODULE);
            mrabst.setFilename(absFilename);
            mrabst.setAbsoluteFilename(absFilename);
            mList.add(mrabst);
        }
        return mList;
    }

    @Override
    public boolean isStable() {
        return true;
    }
}
