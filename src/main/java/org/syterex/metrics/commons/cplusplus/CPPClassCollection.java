/*
 * ClassCollection for C++ whose methods keep no state: add discards its argument, exists always
 * answers false, and every other method returns null.
 */
package org.syterex.metrics.commons.cplusplus;

import org.syterex.metrics.commons.ClassCollection;
import org.syterex.metrics.commons.Namespace;

public class CPPClassCollection implements ClassCollection {

	@Override
	public void add(String cl) {
	}

	@Override
	public boolean exists(String cl) {
		return false;
	}

	@Override
	public String[] getEntries() {
		return null;
	}

	public String[] getParentFromClass(String cn) {
		return null;
	}

	@Override
	public String getType(String name, Namespace ns) {
		return null;
	}

	public ClassCollection merge(ClassCollection cc) {
		return null;
	}

}
