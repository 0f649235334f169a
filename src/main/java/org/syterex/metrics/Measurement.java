/*
 * Holds a measurement's name and description together with the metric that produces it, all set
 * once in the constructor.
 */
package org.syterex.metrics;

/**
 * A measurement that a metric produces, with its description.
 */
public class Measurement {
	private String name;
	private String description;
	/**
	 * The producing metric, returned as it was given.
	 */
	private Metric metric;

	public Measurement(String name, String description, Metric metric) {
		this.name = name;
		this.description = description;
		this.metric = metric;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Metric getMetric() {
		return metric;
	}
}
