package org.syterex.languages.ixr;

/**
 * An import of a code unit, e.g. "java.util.List", "java.io.*" or the static "a.B.c".
 */
public class Import {
	private String name;
	private boolean isStatic;

	public Import(String name, boolean isStatic) {
		this.name = name;
		this.isStatic = isStatic;
	}

	public String getName() {
		return name;
	}

	public boolean isStatic() {
		return isStatic;
	}
}
