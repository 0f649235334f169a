/*
 * Prints to standard output the languages found across the sources and each code unit every source
 * holds, then returns the inherited result list. It adds no results of its own.
 */
package org.syterex.metrics;

import java.util.Map;
import java.util.Set;

import org.syterex.configuration.Source;
import org.syterex.languages.Language;
import org.syterex.languages.LanguageParadigm;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.metrics.commons.ClassCollection;
import org.syterex.metrics.commons.ClassCollectionFactory;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitCollection;

/**
 * Test Metric - prints out information extracted by the commons
 */
public class TestMetric extends Metric {

	public TestMetric(Source[] sources) {
		// Registers LanguageParadigm.ALL as the only accepted paradigm.
		super(sources, new LanguageParadigm[] { LanguageParadigm.ALL });
	}

	@Override
	public MetricResultList calculate() {

		// The sources collection is copied into an array because the factory takes one; the map's
		// keys are the languages found.
		Map<Language, ClassCollection> classCollection = ClassCollectionFactory.getClassCollection(sources
				.toArray(new Source[0]));
		Set<Language> langs = classCollection.keySet();

		System.out.println(String.format("Found %d language(s) ...", langs.size()));
		for (Language l : langs)
			System.out.println("Language: " + l);

		// print out code units
		for (Source s : sources) {
			CodeUnitCollection cuc = s.getCodeUnitCollection();
			for (CodeUnit cu : cuc) {
				// Each unit is printed through its toString, separately from the language map
				// above.
				System.out.println(cu);
			}
		}

		// Nothing is added here, so the list holds only what the base class put in it.
		return getMetricResultList();
	}

	@Override
	public String getAuthor() {
		return "Alex Sample (asample@mail.example)";
	}

	@Override
	public String getDescription() {
		return "Test Metric - prints out information extracted by the commons";
	}

	@Override
	public String[] getIncludedMetrics() {
		// An empty array declares no dependencies on other metrics.
		return new String[] {  };
	}

	@Override
	public String getName() {
		return "TEST";
	}

	@Override
	public IXRVersion ixrVersion() {
		return IXRVersion.V0_1;
	}
}
