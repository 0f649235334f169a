package org.syterex.metrics.commons;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.syterex.configuration.Source;

/*
 * Iterable collection of the CodeUnits built from the files of a Source.
 * 
 * Holds a reference to the associated CodeUnitIterator class.
 */
public class CodeUnitCollection implements Iterable<CodeUnit> {

	private Source source;

	private CodeUnitIterator cui;

	public CodeUnitCollection(Source source) {
		this.source = source;
		cui = null;
	}

	public Source getSource() {
		return source;
	}

	@Override
	public Iterator<CodeUnit> iterator() {
		/*
		 * A single iterator is created and reset on every call.
		 */
		if (cui == null)
			cui = new CodeUnitIterator(source);
		// Resetting the shared iterator restarts any loop still using it, so nested loops over one
		// collection interfere.
		return cui.reset();
	}

	/**
	 * Collect the distinct module names found in the source.
	 * @return the distinct module names
	 */
	public String[] getModuleNames() {
		Set<String> s = new HashSet<String>();
		// This loop resets the shared iterator. The HashSet drops repeated names and keeps no
		// fixed order.
		for (CodeUnit cu : this) {
			s.add(cu.getNamespace().getModuleName());
		}
		return s.toArray(new String[0]);
	}

}
