/*
 * Pairs an output method with a file name, which defaults to clmt.out until a task sets it.
 */
package org.syterex.configuration;

public class Output {
	private OutputMethod method;
	private String filename;
	
	public Output(OutputMethod method) {
		this.method = method;
		this.filename = "clmt.out";
	}

	public OutputMethod getMethod() {
		return method;
	}
	
	public String getFilename() {
		return filename;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	/**
	 * Returns the default output method (STDOUT).
	 */
	public static Output getDefaultMethod() {
		return new Output(OutputMethod.STDOUT);
	}
}
