/*
 * Read-only view of a class: its names, fields, methods, types and modifiers.
 */
package org.syterex.metrics.commons;

public interface Clazz {
	public String getName();
	
	public Field[] getFields();
	
	public Method[] getMethods();
	
	public String getSimpleName();
	
	public Type getType();
	
	public Type getParentType();

	public Modifier[] getModifiers();
}
