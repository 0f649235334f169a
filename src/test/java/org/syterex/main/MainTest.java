package org.syterex.main;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.syterex.configuration.properties.CLMTProperties;

public class MainTest {
	private final List<String> log = new ArrayList<String>();
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getLevel() + " " + record.getMessage());
		}
		public void flush() {
		}
		public void close() {
		}
	};

	@Before
	public void capture() {
		((Logger) CLMTProperties.getInstance().getLogger()).addHandler(handler);
	}

	@After
	public void release() {
		((Logger) CLMTProperties.getInstance().getLogger()).removeHandler(handler);
	}

	@Test
	public void withoutArgumentsListsUsageMeasurementsAndEveryMetric() throws Exception {
		Main.main(new String[0]);

		assertTrue(log.contains("INFO Cross-Language Metric tool"));
		assertTrue(log.contains("INFO \tclmt <task-file>"));
		assertTrue(log.contains("INFO LinesOfCode - Lines of Code per File ( CodeStatistics )"));
		assertTrue(log.contains("INFO NumberOfFunctions - Total number of functions ( ImperativeProjectStatistics )"));
		assertTrue(log.contains("INFO ChidamberKemerer - Chidamber and Kemerer set of metrics"));
		Properties plugins = new Properties();
		InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.properties");
		plugins.load(in);
		in.close();
		int metrics = log.indexOf("INFO Available Metrics:");
		for (String id : plugins.stringPropertyNames()) {
			boolean listed = false;
			for (String line : log.subList(metrics, log.size())) {
				listed |= line.startsWith("INFO " + id + " - ");
			}
			assertTrue(id, listed);
		}
	}

	@Test
	public void wrongArgumentsAreReported() {
		Main.main(new String[] { "a", "b" });
		Main.main(new String[] { "nosuch.xml" });

		assertTrue(log.contains(Level.SEVERE + " Cannot find input task file"));
		assertTrue(log.contains(Level.SEVERE + " Cannot find task file - nosuch.xml"));
	}
}
