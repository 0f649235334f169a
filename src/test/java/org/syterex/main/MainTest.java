/*
 * Runs the command-line entry point end to end and checks the log lines and output files each run
 * leaves. Each test writes or picks a task file and calls Main.main. A Log handler is attached to
 * the program's logger before each test and removed after it, so has() sees only that test's
 * lines. The run helper deletes target/clmt.txt first, so a later read cannot pass on output from
 * an earlier run.
 */
package org.syterex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.syterex.TestTree;
import org.syterex.cache.Cache;
import org.syterex.io.NativeFile;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class MainTest {
	private static final String TREE = TestTree.TREE;
	private TestTree.Log log;

	@Before
	public void capture() {
		log = new TestTree.Log().start();
	}

	@After
	public void release() {
		log.stop();
	}

	/**
	 * Writes the task file and runs it as "clmt target/task.xml", with no target/clmt.txt of an earlier run.
	 */
	private void run(String task) throws Exception {
		new File("target/clmt.txt").delete();
		// The body is wrapped in a task element, so callers pass only the task's children.
		Files.write(Paths.get("target/task.xml"), ("<task>" + task + "</task>").getBytes());
		Main.main(new String[] { "target/task.xml" });
	}

	private String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)));
	}

	@Test
	public void withoutArgumentsListsUsageMeasurementsAndEveryMetric() throws Exception {
		Main.main(new String[0]);

		assertTrue(log.has("INFO Cross-Language Metric tool"));
		assertTrue(log.has("INFO \tclmt <task-file>"));
		assertTrue(log.has("INFO LinesOfCode - Lines of Code per File ( CodeStatistics )"));
		assertTrue(log.has("INFO NumberOfFunctions - Total number of functions ( ImperativeProjectStatistics )"));
		assertTrue(log.has("INFO ChidamberKemerer - Chidamber and Kemerer set of metrics"));
		Properties plugins = new Properties();
		InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.properties");
		plugins.load(in);
		in.close();
		// Plugin ids are searched only from the "Available Metrics:" heading on, so a usage or
		// measurement line that starts with the same id cannot satisfy the check.
		int metrics = log.lines.indexOf("INFO Available Metrics:");
		for (String id : plugins.stringPropertyNames()) {
			boolean listed = false;
			for (String line : log.lines.subList(metrics, log.lines.size())) {
				listed |= line.startsWith("INFO " + id + " - ");
			}
			assertTrue(id, listed);
		}
	}

	@Test
	public void wrongArgumentsAreReported() {
		// Both calls return normally, so the second error is logged as well.
		Main.main(new String[] { "a", "b" });
		Main.main(new String[] { "nosuch.xml" });

		assertTrue(log.has("SEVERE Cannot find input task file"));
		assertTrue(log.has("SEVERE Cannot find task file - nosuch.xml"));
	}

	@Test
	public void badTaskFileIsReported() throws Exception {
		// Each bad task gets its own run, and both errors stay in the log because it collects
		// across the whole test.
		run("<description>one</description><description>two</description>");
		run("<source id=\"t\" language=\"Cobol\"/>");

		assertTrue(log.has("SEVERE Many description tags found"));
		assertTrue(log.has("SEVERE Language Cobol does not exist !!!"));
	}

	@Test
	public void readmeTaskIsReadAndItsResultsWrittenAsText() throws Exception {
		// Uses task.xml and clmt.out in the working directory; deleting clmt.out first ensures the
		// read below sees this run's output.
		new File("clmt.out").delete();
		Main.main(new String[] { "task.xml" });

		assertTrue(log.has("INFO Parsed succesfully task file - task.xml"));
		assertTrue(log.has("INFO Description: the small Java tree of the tests"));
		assertTrue(log.has("INFO Identified 2 calculation(s) tasks ..."));
		assertTrue(log.has("INFO Identified 1 source(s) with 3 File(s)"));
		assertTrue(log.has("INFO Output Method is TEXT"));
		assertTrue(log.has("INFO The output will be written in clmt.out"));
		String out = read("clmt.out");
		// The totals 30 = 21+4+5 and 7 = 4+3+0 are the code and comment lines of Base, Shape and
		// Ring, the three files logged; no line names Circle.
		assertTrue(out.contains("Project-wide Metrics\nLinesOfCode - 30 - integer - project-wide\n"
				+ "LinesOfComments - 7 - integer - project-wide\nFileCount - 3.0 - float - project-wide\n"));
		assertTrue(out.contains("b.Ring\nWeigthedMethodsPerClass - 1 - integer - class - b/Ring.java\n"));
		assertFalse(out.contains("Circle"));
	}

	@Test
	public void invalidFileIsLoggedAndTheRunGoesOn() throws Exception {
		// The mask matches the path, so only files under folders bad and b are taken. Broken.java
		// is logged as a warning, and the statistics for b/Circle.java are still written.
		run("<source id=\"t\" language=\"Java\"><directory path=\"" + TREE + "\" recursive=\"true\">"
				+ "<include mask=\".*/(bad|b)/.*\\.java\"/></directory></source>"
				+ "<calculation name=\"CodeStatistics\" ids=\"t\"/>"
				+ "<output method=\"text\" filename=\"target/clmt.txt\"/>");

		assertTrue(log.has("WARNING Could not process "
				+ new File(TREE + "bad/Broken.java").getAbsolutePath() + " (not valid Java)"));
		assertTrue(read("target/clmt.txt").contains("LineCount - 10 - integer - code unit - "
				+ new File(TREE + "b/Circle.java").getAbsolutePath()));
	}

	@Test
	public void cacheIsEmptiedAndEverySourceIsReadBack() throws Exception {
		// A file planted in the cache directory must be gone after the run, showing that the run
		// empties the cache.
		File stale = new File(Cache.getInstance().getCacheDir(), "stale.xml");
		stale.createNewFile();
		run("<source id=\"a\" language=\"Java\"><directory path=\"" + TREE + "a\" recursive=\"false\">"
				+ "<include mask=\".*\"/></directory></source>"
				+ "<source id=\"b\" language=\"Java\"><directory path=\"" + TREE + "b\" recursive=\"false\">"
				+ "<include mask=\".*\"/></directory></source>"
				+ "<calculation name=\"CodeStatistics\" ids=\"a\"/><calculation name=\"CodeStatistics\" ids=\"b\"/>"
				+ "<output method=\"text\" filename=\"target/clmt.txt\"/>");

		assertFalse(stale.exists());
		for (String name : new String[] { "a/Base.java", "a/Shape.java", "b/Circle.java", "b/Ring.java" }) {
			// Each source file has a cached entry whose content records the file's absolute path
			// as a filename attribute, for both sources.
			String cached = Cache.getInstance().getCachedEntry(new NativeFile(TREE + name));
			assertTrue(read(cached).contains("filename=\"" + new File(TREE + name).getAbsolutePath() + "\""));
		}
		String out = read("target/clmt.txt");
		assertTrue(out.contains("a/Base.java\nLinesOfCode - 21 - "));
		assertTrue(out.contains("b/Circle.java\nLinesOfCode - 10 - "));
	}

	@Test
	public void resultsGoToStandardOutputOrAnXmlFile() throws Exception {
		String calculation = "<source id=\"t\" language=\"Java\"><file name=\"" + TREE + "b/Ring.java\"/></source>"
				+ "<calculation name=\"NativeMethodsMetrics\" ids=\"t\"/>";
		// With no output element, results go to standard output, so System.out is swapped for a
		// buffer and restored in finally even if the run throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			run(calculation);
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("b/Ring.java\nNativeMethodsPerCodeUnit - 1 - integer - code unit - b/Ring.java\n"));

		run(calculation + "<output method=\"xml\" filename=\"target/clmt.xml\"/>");
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("target/clmt.xml"));
		assertEquals("results", xml.getDocumentElement().getNodeName());
		NodeList results = xml.getElementsByTagName("result");
		// There are two results, Ring's code unit and the project-wide one. Their text is
		// collapsed and joined with "|" so that contains() matches one result at a time.
		assertEquals(2, results.getLength());
		String text = "";
		for (int i = 0; i < results.getLength(); i++) {
			text += results.item(i).getTextContent().replaceAll("\\s+", " ").trim() + "|";
		}
		assertTrue(text, text.contains("b/Ring.java b/Ring.java code unit NativeMethodsPerCodeUnit 1 integer|"));
		assertTrue(text, text.contains("Project-wide Metrics This is a project wide metric project-wide "
				+ "NativeMethodsPerProject 1 integer|"));

		// An output file in a missing folder is logged as a severe error, and the run returns
		// without throwing.
		run(calculation + "<output method=\"text\" filename=\"target/nosuch/clmt.txt\"/>");
		assertTrue(log.has("SEVERE Cannot open file (target/nosuch/clmt.txt)"));
	}

	@Test
	public void registeredMetricRunsUnderItsIdAndAKnownIdIsRefused() throws Exception {
		// CodeStatistics is registered under the new id Lines and again under Halstead, an
		// existing id, which is refused. Lines resolves even though the calculation element comes
		// first, giving Ring's LineCount of 5.
		run("<source id=\"t\" language=\"Java\"><file name=\"" + TREE + "b/Ring.java\"/></source>"
				+ "<calculation name=\"Lines\" ids=\"t\"/>"
				+ "<register plugin=\"Lines\" classpath=\"org.syterex.metrics.structural.CodeStatistics\"/>"
				+ "<register plugin=\"Halstead\" classpath=\"org.syterex.metrics.structural.CodeStatistics\"/>"
				+ "<output method=\"text\" filename=\"target/clmt.txt\"/>");

		assertTrue(log.has("INFO Plugin Lines registered"));
		assertTrue(log.has("WARNING Cannot register plugin Halstead - org.syterex.metrics.structural.CodeStatistics"));
		assertTrue(read("target/clmt.txt").contains("LineCount - 5 - integer - code unit - "));
	}

	@Test
	public void metricThatCannotLoadIsLoggedAndTheOthersRun() throws Exception {
		// An unknown metric and one that does not support Java are each logged as warnings, and
		// the third calculation still writes its result.
		run("<source id=\"t\" language=\"Java\"><file name=\"" + TREE + "b/Ring.java\"/></source>"
				+ "<calculation name=\"NoSuch\" ids=\"t\"/>"
				+ "<calculation name=\"ImperativeProjectStatistics\" ids=\"t\"/>"
				+ "<calculation name=\"WeigthedMethodsPerClass\" ids=\"t\"/>"
				+ "<output method=\"text\" filename=\"target/clmt.txt\"/>");

		assertTrue(log.has("WARNING Could not load plugin - Metric 'NoSuch' cannot be found!"));
		assertTrue(log.has("WARNING Could not load plugin - Language Java is not supported by "
				+ "ImperativeProjectStatistics(source-id: t)"));
		assertTrue(read("target/clmt.txt").contains("WeigthedMethodsPerClass - 1 - "));
	}
}
