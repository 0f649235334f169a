/*
 * Holds one measured value for one object, along with its value type, category and file names.
 * Each setValue overload stores the value as a string and records its type, so the last call sets
 * both. toXML writes only the measurement's own fields, and toString puts the same data in one
 * line.
 */
package org.syterex.metrics;

import org.syterex.util.XMLUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MetricResult {
	/**
	 * Every project-wide result gets this object id, so MetricResultList groups them all under one
	 * entry.
	 */
	final static String PROJECT_WIDE_METRIC = "Project-wide Metrics";

	private MetricResultType metricResultType;
	private MetricNameCategory metricNameCategory;
	private String value;
	private String filename;
	private String absoluteFilename;
	//measurement-name, e.g. "Halstead Volume"
	private String measurementName;
	private String objectId;

	/**
	 * The value stays null until a setValue call, and the type stays NO_VALUE.
	 */
	public MetricResult(String objectId, String measurementName) {
		this.objectId = objectId;
		this.measurementName = measurementName;
		// set default values
		this.filename = "";
		this.absoluteFilename = "";
		this.metricNameCategory = MetricNameCategory.NO_VALUE;
		this.metricResultType = MetricResultType.NO_VALUE;
	}

	/**
	 * Constructor for project-wide metrics. The object id is {PROJECT_WIDE_METRIC}.
	 * @param measurementName
	 */
	public MetricResult(String measurementName) {
		// Delegating first and then assigning replaces the empty file names and the NO_VALUE
		// category set by the other constructor.
		this(PROJECT_WIDE_METRIC, measurementName);
		this.absoluteFilename = "This is a project wide metric";
		this.filename = "This is a project wide metric";
		this.metricNameCategory = MetricNameCategory.PROJECT_WIDE;
	}

	public String getMeasurementName() {
		return measurementName;
	}

	public void setValue(String value) {
		this.value = value;
		this.metricResultType = MetricResultType.ALPHANUMERICAL;
	}

	/**
	 * For example, setValue(42) stores "42" with type INTEGER.
	 */
	public void setValue(int value) {
		this.value = String.valueOf(value);
		this.metricResultType = MetricResultType.INTEGER;
	}

	/**
	 * For example, setValue(1.5f) stores "1.5" with type FLOAT.
	 */
	public void setValue(float value) {
		this.value = String.valueOf(value);
		this.metricResultType = MetricResultType.FLOAT;
	}

	public String getValue() {
		return this.value;
	}

	public MetricResultType getMetricResultType() {
		return this.metricResultType;
	}

	public void setAbsoluteFilename(String filename) {
		this.absoluteFilename = filename;
	}

	public String getAbsoluteFilename() {
		return this.absoluteFilename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setMetricNameCategory(MetricNameCategory metricNameCategory) {
		this.metricNameCategory = metricNameCategory;
	}

	public MetricNameCategory getMetricNameCategory() {
		return this.metricNameCategory;
	}

	public String getObjectId() {
		return objectId;
	}

	/**
	 * The id, filename and category are left out here because MetricResultList.toxml writes them
	 * once per id group.
	 */
	public Node toXML(Document d) {
		Element measurement = d.createElement("measurement");
		measurement.appendChild(XMLUtil.createTextNode(d, "name",
				measurementName));
		measurement.appendChild(XMLUtil.createTextNode(d, "value", value));
		measurement.appendChild(XMLUtil.createTextNode(d, "result-type",
				metricResultType.toString()));
		return measurement;
	}
	
	public String toString() {
		// Project-wide results leave out the filename, which holds only fixed placeholder text for
		// them.
		if (metricNameCategory == MetricNameCategory.PROJECT_WIDE) {
			return String.format("%s - %s - %s - %s", measurementName, value,
					metricResultType.toString(),
					metricNameCategory.toString());
		}
		
		return String.format("%s - %s - %s - %s - %s", measurementName, value,
			metricResultType.toString(),
			metricNameCategory.toString(), filename);

	}
}
