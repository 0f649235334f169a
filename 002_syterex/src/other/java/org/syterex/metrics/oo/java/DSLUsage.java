/*
 * Counts, over a project's Java code units, how many units import packages of each of seven
 * embedded languages, and how many of those languages appear at all. The constructor registers one
 * measurement per language plus DSLCount, and a matching DSLStatistics entry holding that
 * language's package prefixes. calculate checks every unit's imports against those entries, then
 * emits one result per entry followed by the DSLCount total.
 */
package org.syterex.metrics.oo.java;

import java.util.List;
import java.util.Set;

import org.syterex.configuration.Source;
import org.syterex.metrics.Measurement;
import org.syterex.metrics.Metric;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Import;
import org.syterex.util.KVGeneric;

public class DSLUsage extends Metric {

    /**
     * Per-language counters keyed by DSLStatistics; each key's dslName must equal a measurement
     * name registered below, because calculate reports its result under that name.
     */
    private KVGeneric<DSLStatistics> dsls;

    public DSLUsage(Source s) {
	
		super(s, new String[] {"Java"});
		
		/* DSL Measurements */
		measurements.add(new Measurement("RegexUsage", "Regular Expression Usage (Java, project)", "REGEXCOUNT", this));
		measurements.add(new Measurement("XMLUsage", "XML Language Usage (Java, project)", "XMLCOUNT", this));
		measurements.add(new Measurement("SQLUsage", "SQL Usage (Java, project)", "SQLCOUNT", this));
		measurements.add(new Measurement("XPathUsage", "XPath Usage (Java, project)", "XPATHCOUNT", this));
		measurements.add(new Measurement("XSLTUsage", "XSLT Usage (Java, project)", "XSLTCOUNT", this));
		measurements.add(new Measurement("RTFUsage", "RTF Usage (Java, project)", "RTFCOUNT", this));
		measurements.add(new Measurement("HTMLUsage", "HTML Usage (Java, project)", "HTMLCOUNT", this));
		measurements.add(new Measurement("DSLCount", "DSL Count (Java, project)", "DSLCOUNT", this));
		
		/* packages we match */
		dsls = new KVGeneric<DSLStatistics>();
		dsls.add(new DSLStatistics("RegexUsage", new String[] { "java.util.regex" }));
		// Prefixes overlap: an import under javax.xml.xpath or javax.xml.transform also starts
		// with javax.xml, so such a unit raises both XMLUsage and the more specific counter.
		dsls.add(new DSLStatistics("XMLUsage", new String[] { "javax.xml", "org.w3c", "org.xml" }));
		dsls.add(new DSLStatistics("SQLUsage", new String[] { "java.sql", "javax.sql" }));
		dsls.add(new DSLStatistics("XPathUsage", new String[] { "javax.xml.xpath" }));
		dsls.add(new DSLStatistics("XSLTUsage", new String[] { "javax.xml.transform" }));
		dsls.add(new DSLStatistics("RTFUsage", new String[] { "javax.swing.text.rtf" }));
		dsls.add(new DSLStatistics("HTMLUsage", new String[] { "javax.swing.text.html" }));
    }

    @Override
    public String[] getIncludedMetrics() {
		return new String[] {};
    }
	
	@Override
	public String getName() {
        return "DSLUsage";
    }

    @Override
    public String getAuthor() {
	
		return "Alex Sample (asample@univ.example)";
    }

    @Override
    public String getDescription() {
		
		return "DSL Usage Metrics";
    }

    @Override
    public MetricResultList calculate() {
	
		List<CodeUnit> units = source.getCodeUnits();
		Set<DSLStatistics> keys = dsls.keys();
		
		// The break stops at the first matching import, so a unit adds at most one to each
		// language however many of its imports match; a unit importing java.util.regex.Pattern and
		// java.util.regex.Matcher adds 1 to RegexUsage.
		for (CodeUnit cu : units) {
			Import[] imports = cu.getNamespace().getImports();
			for (DSLStatistics dsl : keys) {
				for (Import imp : imports) {
					if (dsl.uses(imp.toString())) {
						dsls.increment(dsl);
						break;
					}
				}
			}
		}
		
		// DSLCount is the number of languages with a nonzero count, not a sum: RegexUsage 3,
		// SQLUsage 1 and the rest 0 give DSLCount 2.
		int dslCount = 0;
		for (DSLStatistics dsl : keys) {
			int value = dsls.getValue(dsl);
			if (value > 0) {
				dslCount += 1;
			}
			mList.add(new MetricResult(dsl.dslName, value));
		}

		// Added only after the loop has seen every language, so the total covers all of them.
		mList.add(new MetricResult("DSLCount", dslCount));

		return mList;
    }

    @Override
    public boolean isStable() {
		return true;
    }
}
