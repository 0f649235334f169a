/*
 * The kind of value a MetricResult holds, set by its setValue overloads; each kind prints as a
 * lower-case label.
 */
package org.syterex.metrics;

public enum MetricResultType {
	NO_VALUE("no value is set"),
	INTEGER("integer"),
	FLOAT("float"),
	ALPHANUMERICAL("alphanumerical");
	
	private String name;
	
	private MetricResultType(String s) {
		this.name = s;
	}
	
	public String toString() {
		return name;
	}
}
