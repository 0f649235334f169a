/*
 * The kind of code element a result is about. Each kind prints as a lower-case label, and NO_VALUE
 * is the default.
 */
package org.syterex.metrics;

public enum MetricNameCategory {
	NO_VALUE("no value is set"),
	PROJECT_WIDE("project-wide"),
	CLASS("class"),
	METHOD("method"),
	STATEMENT("statement"),
	ATTRIBUTE("attribute"),
	CODE_UNIT("code unit"),
	MODULE("module");
	
	private String name;
	
	private MetricNameCategory(String name) {
		this.name = name;
	}

    public String toString() {
    	return name;
    }
}
