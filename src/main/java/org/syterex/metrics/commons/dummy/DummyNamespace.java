/*
 * Namespace with no imports that returns empty strings for module name and file; DummyCodeUnit
 * shares one instance.
 */
package org.syterex.metrics.commons.dummy;

import org.syterex.model.api.Import;
import org.syterex.model.api.Namespace;

class DummyNamespace implements Namespace {

	@Override
	public Import[] getImports() {
		return new Import[0];
	}

	@Override
	public String getModuleName() {
		return "";
	}

	@Override
	public String getModuleFile() {
		return "";
	}
}
