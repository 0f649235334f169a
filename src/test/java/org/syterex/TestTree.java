package org.syterex;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.syterex.configuration.Source;
import org.syterex.configuration.Task;
import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.metrics.MetricResult;
import org.syterex.metrics.MetricResultList;

/**
 * The test tree (src/test/resources/tree) converted as a task does it, the results and the log.
 */
public class TestTree {
	public static final String TREE = "src/test/resources/tree/";

	/**
	 * A source "tree" over the given folders of the test tree, converted to IXR by Task.toIXR.
	 */
	public static Source convert(String... folders) throws Exception {
		StringBuilder xml = new StringBuilder("<task><source id=\"tree\" language=\"Java\">");
		for (String folder : folders) {
			xml.append("<directory path=\"" + TREE + folder + "\" recursive=\"true\">"
					+ "<include mask=\".*\\.java\"/></directory>");
		}
		Task task = new Task("tree", new ByteArrayInputStream(xml.append("</source></task>").toString().getBytes()));
		task.toIXR();
		return task.getSourceById("tree");
	}

	/**
	 * The value of the measurement for the object id, or null when there is none.
	 */
	public static String value(MetricResultList results, String id, String measurement) {
		for (MetricResult result : results.getMetricResults()) {
			if (result.getObjectId().equals(id) && result.getMeasurementName().equals(measurement)) {
				return result.getValue();
			}
		}
		return null;
	}

	/**
	 * Collects "LEVEL message" of everything the program logs from start to stop.
	 */
	public static class Log extends Handler {
		public final List<String> lines = new ArrayList<String>();

		public Log start() {
			((Logger) CLMTProperties.getInstance().getLogger()).addHandler(this);
			return this;
		}

		public void stop() {
			((Logger) CLMTProperties.getInstance().getLogger()).removeHandler(this);
		}

		public boolean has(String line) {
			return lines.contains(line);
		}

		public void publish(LogRecord record) {
			lines.add(record.getLevel() + " " + record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	}
}
