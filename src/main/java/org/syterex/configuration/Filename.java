package org.syterex.configuration;

/**
 * 
 * This class represents a filename to be processed as part of a {@link Source} object. 
 * 
 * @see Source
 * @see Directory
 */
public class Filename {
	private String name;
	
	/**
	 * The name is kept as given. Source checks that the file exists when it builds its file list.
	 */
	public Filename(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
