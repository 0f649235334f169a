package org.syterex.configuration;

/**
 * One calculation of a task: the name of a metric and the id of the source it runs on.
 */
public class Calculation {
	private String name;
	private String id;

	public Calculation(String name, String ids) {
		this.name = name;
		this.id = ids;
	}

	public String getName() {
		return name;
	}

	public String getID() {
		return id;
	}
}
