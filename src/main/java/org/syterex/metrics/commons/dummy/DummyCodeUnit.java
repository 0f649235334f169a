/*
 * Code unit for the dummy language that declares nothing: each query returns an empty array or
 * false, and all instances share one namespace.
 */
package org.syterex.metrics.commons.dummy;

import java.io.File;

import org.syterex.model.api.Clazz;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.api.Enumeration;
import org.syterex.model.api.Interface;
import org.syterex.model.api.Method;
import org.syterex.model.api.Namespace;
import org.syterex.model.api.Type;

/** dummy codeunits. */
class DummyCodeUnit extends CodeUnit {

	/**
	 * DummyNamespace has no fields, so one static instance serves every unit.
	 */
	private static final Namespace dummyns = new DummyNamespace();

	DummyCodeUnit(File file) {
		super(file);
	}

	@Override
	public Type[] getDeclaredTypes() {
		// Zero-length arrays rather than null, so callers can loop without checks.
		return new Type[0];
	}

	@Override
	public boolean declaresType(Type type) {
		// False for any type, matching the empty getDeclaredTypes result.
		return false;}

	@Override
	public Namespace getNamespace() {
		return dummyns;
	}

	@Override
	public Interface[] getInterfaces() {
		return new Interface[0];
	}

	@Override
	public Enumeration[] getEnumerations() {
		return new Enumeration[0];
	}

	@Override
	public String getCanonicalName() {
		return "";
	}

	@Override
	public Clazz[] getClasses() {
		return new Clazz[0];
	}

	@Override
	public Method[] getMethods() {
		return new Method[0];
	}

}
