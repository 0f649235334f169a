/*
 * Runs metrics on a source over test-tree folders a and b, converted once for the whole class, and
 * compares measurements with hand-worked values. run looks a metric up by id and calculates it.
 * check formats each expected value with String.valueOf, so float expectations must match the
 * metric's string form exactly. Object ids are file paths for code units, dotted names for
 * classes, package names for modules, and PROJECT for project-wide results.
 */
package org.syterex.metrics;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.syterex.TestTree;
import org.syterex.configuration.Source;
import org.syterex.languages.Language;
import org.syterex.metrics.commons.ClassCollection;
import org.syterex.metrics.commons.ClassCollectionFactory;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Namespace;

/**
 * Each metric on the test tree's folders a and b (a.Shape, a.Base with a.Cache, b.Circle with b.Kind,
 * b.Ring), with the values worked out by hand from the sources and the metric's code.
 */
public class MetricsTest {
	/**
	 * Set once in the BeforeClass method and shared by every test, so tests only read it.
	 */
	private static Source source;

	@BeforeClass
	public static void convert() throws Exception {
		source = TestTree.convert("a", "b");
	}

	private static MetricResultList run(String id) throws MetricInstantiationException {
		return MetricList.getInstance().getMetric(id, source).calculate();
	}

	/**
	 * Asserts the measurement's value for each pair of object id and value.
	 */
	private static void check(MetricResultList results, String measurement, Object... idsAndValues) {
		// Arguments come in id and value pairs; an odd count throws on the last id.
		for (int i = 0; i < idsAndValues.length; i += 2) {
			// A missing measurement gives null, which never equals the formatted expectation, so
			// absence fails too.
			assertEquals(idsAndValues[i] + " " + measurement, String.valueOf(idsAndValues[i + 1]),
					TestTree.value(results, (String) idsAndValues[i], measurement));
		}
	}

	private static final String PROJECT = "Project-wide Metrics";

	@Test
	public void codeStatistics() throws Exception {
		MetricResultList results = run("CodeStatistics");
		check(results, "LinesOfCode", "a/Base.java", 21, "a/Shape.java", 4, "b/Circle.java", 10, "b/Ring.java", 5);
		check(results, "LinesOfComments", "a/Base.java", 4, "a/Shape.java", 3, "b/Circle.java", 1, "b/Ring.java", 0);
		// LineCount skips blank lines: Base's 31 lines include 7 blank ones, giving 24. Three are
		// comment-only, and the field with a trailing block comment is both, so Base has 21 code
		// lines and 4 comment lines.
		check(results, "LineCount", "a/Base.java", 24, "a/Shape.java", 7, "b/Circle.java", 10, "b/Ring.java", 5);
		// Coverage is comment lines over code lines: 4/21 for Base and 3/4 for Shape. Circle is
		// not checked.
		check(results, "CommentCoverage", "a/Base.java", 4f / 21, "a/Shape.java", 0.75f, "b/Ring.java", 0f);
	}

	@Test
	public void projectStatistics() throws Exception {
		MetricResultList results = run("ProjectStatistics");
		// Over four files: 21+4+10+5 = 40 code lines and 4+3+1+0 = 8 comment lines; two modules
		// give 40/2 = 20 per module.
		check(results, "LinesOfCode", PROJECT, 40);
		check(results, "LinesOfComments", PROJECT, 8);
		check(results, "FileCount", PROJECT, 4f);
		check(results, "ModuleCount", PROJECT, 2);
		check(results, "AverageLOCperModule", PROJECT, 20f);
	}

	@Test
	public void moduleStatistics() throws Exception {
		MetricResultList results = run("ModuleStatistics");
		check(results, "FilesPerModule", "a", 2, "b", 2);
		// Sums the non-blank line counts: 24+7 = 31 for a and 10+5 = 15 for b.
		check(results, "LinesPerModule", "a", 31, "b", 15);
		// all units of a package share one module path, so the "average" is the package's class count
		check(results, "AverageClassesPerModule", "a", 2f, "b", 2f);
	}

	@Test
	public void instability() throws Exception {
		// a: Base imports java.util, java.io, Shape none, each with java.lang: Ce 4; b imports a twice: Ca 2
		// b: Circle java.lang, java.lang.Math, a; Ring java.lang, a: Ce 5, Ca 0
		MetricResultList results = run("Instability");
		check(results, "AfferentCouplings", "a", 2, "b", 0);
		check(results, "EfferentCouplings", "a", 4, "b", 5);
		// Ce/(Ca+Ce): 4/(2+4) for a and 5/(0+5) = 1 for b.
		check(results, "Instability", "a", 4f / 6, "b", 1f);
	}

	@Test
	public void nativeMethodsMetrics() throws Exception {
		MetricResultList results = run("NativeMethodsMetrics");
		// Base's draw and Ring's holes are native, and the project total is their sum.
		check(results, "NativeMethodsPerCodeUnit", "a/Base.java", 1, "a/Shape.java", 0, "b/Circle.java", 0,
				"b/Ring.java", 1);
		check(results, "NativeMethodsPerProject", PROJECT, 2);
	}

	@Test
	public void javaMetrics() throws Exception {
		// static classes: a.Cache is declared static, b.Ring has only static methods
		MetricResultList results = run("JavaMetrics");
		check(results, "NativeMethodsPerCodeUnit", "a/Base.java", 1, "b/Circle.java", 0, "b/Ring.java", 1);
		check(results, "NativeMethodsPerProject", PROJECT, 2);
		check(results, "StaticClassesPerProject", PROJECT, 2);
	}

	@Test
	public void classStatistics() throws Exception {
		MetricResultList results = run("ClassStatistics");
		// "public String name, label" counts as two public attributes. Base's public methods are
		// area, compareTo and none, and draw is its protected one.
		check(results, "NumberOfPublicAttributes", "a.Base<T>", 2, "a.Cache", 0, "b.Circle", 0, "b.Ring", 0);
		check(results, "NumberOfPublicMethods", "a.Base<T>", 3, "a.Cache", 0, "b.Circle", 1, "b.Ring", 0);
		check(results, "NumberOfProtectedMethods", "a.Base<T>", 1, "a.Cache", 0, "b.Circle", 0, "b.Ring", 1);
	}

	@Test
	public void objectOrientedProjectStatistics() throws Exception {
		MetricResultList results = run("ObjectOrientedProjectStatistics");
		// The classes are Base, Cache, Circle and Ring, with Kind as the enumeration and Shape as
		// the interface. That gives 4/4 = 1 class per file and 6/4 = 1.5 methods per class.
		check(results, "NumberOfClasses", PROJECT, 4);
		check(results, "NumberOfEnumerations", PROJECT, 1);
		check(results, "NumberOfInterfaces", PROJECT, 1);
		check(results, "AverageClassesPerFile", PROJECT, 1f);
		check(results, "AverageMethodsPerClass", PROJECT, 1.5f);
	}

	@Test
	public void depthOfInheritanceTree() throws Exception {
		// a step to java.lang.Object for a class without extends; a named super type ends in Object
		check(run("DepthOfInheritanceTree"), "DepthOfInheritanceTree", "a.Base<T>", 1, "a.Cache", 1, "b.Circle", 2,
				"b.Ring", 2);
	}

	@Test
	public void numberOfChildren() throws Exception {
		// Circle extends Base<Double> (import a.Base), Ring extends Circle (same package)
		check(run("NumberOfChildren"), "NumberOfChildren", "a.Base<T>", 1, "a.Cache", 0, "b.Circle", 1, "b.Ring", 0);
	}

	@Test
	public void weigthedMethodsPerClass() throws Exception {
		// The values equal the declared method counts: Base's four, Circle's area and Ring's
		// holes.
		check(run("WeigthedMethodsPerClass"), "WeigthedMethodsPerClass", "a.Base<T>", 4, "a.Cache", 0,
				"b.Circle", 1, "b.Ring", 1);
	}

	@Test
	public void chidamberKemererMergesItsMetrics() throws Exception {
		MetricResultList results = run("ChidamberKemerer");
		// Three merged metrics over four classes give 12 results.
		assertEquals(12, results.getMetricResults().length);
		check(results, "DepthOfInheritanceTree", "b.Circle", 2);
		check(results, "NumberOfChildren", "a.Base<T>", 1);
		check(results, "WeigthedMethodsPerClass", "a.Base<T>", 4);
	}

	@Test
	public void metricsWithoutComputationRunAndAddNothing() throws Exception {
		for (String id : new String[] { "CouplingBetweenObject", "LackOfCohesion", "ResponseForClass", "Halstead" }) {
			// Each id resolves and calculates without error but yields an empty result list.
			assertEquals(id, 0, run(id).getMetricResults().length);
		}
	}

	@Test
	public void classCollectionKnowsTheSourceClassesAndResolvesShortNames() {
		// Collections are keyed by language, so the Java one is taken through the source's
		// language.
		Map<Language, ClassCollection> collections = ClassCollectionFactory.getClassCollection(new Source[] { source });
		ClassCollection classpath = collections.get(source.getLanguage());
		Namespace base = null, circle = null;
		// The namespaces of Base and Circle serve as lookup contexts inside packages a and b.
		for (CodeUnit unit : source.getCodeUnitCollection()) {
			if (unit.getCanonicalName().equals("a/Base.java")) {
				base = unit.getNamespace();
			} else if (unit.getCanonicalName().equals("b/Circle.java")) {
				circle = unit.getNamespace();
			}
		}
		assertEquals(true, classpath.exists("a.Base") && classpath.exists("b.Ring") && classpath.exists("a.Cache"));
		// From Circle, Ring resolves through the same package and Base through the single-type
		// import.
		assertEquals("b.Ring", classpath.getType("Ring", circle));
		assertEquals("a.Base", classpath.getType("Base", circle));
		// From Base, File resolves through "java.io.*"; an unknown name gets the "<no package
		// found>" prefix.
		assertEquals("java.io.File", classpath.getType("File", base));
		assertEquals("<no package found>.Nothing", classpath.getType("Nothing", base));
	}
}
