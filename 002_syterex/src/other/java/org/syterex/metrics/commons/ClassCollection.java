/*
 * Contract for a lookup set of type names that resolves short names.
 */
package org.syterex.metrics.commons;

public interface ClassCollection {
	public boolean exists(String cl);
	public void add(String cl);
	public String getType(String name, Namespace ns);
	public String[] getEntries();
}
