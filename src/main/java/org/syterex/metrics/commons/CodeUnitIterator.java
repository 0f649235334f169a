/*
 * Turns each file of a Source into a CodeUnit on demand. reset starts a fresh pass over the
 * source's fixed file list, and each next loads that file's cached XML and asks the source's
 * language to build a unit from it. hasNext and next need reset first, because the file iterator
 * starts as null.
 */
package org.syterex.metrics.commons;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.syterex.cache.Cache;
import org.syterex.configuration.Source;
import org.syterex.io.CLMTFile;
import org.syterex.languages.Language;
import org.w3c.dom.Document;

class CodeUnitIterator implements Iterator<CodeUnit> {

	private List<CLMTFile> clmtFiles;
	private Language language;
	private Iterator<CLMTFile> clmtFileIterator;
	private Cache cache;
	private Source source;

	CodeUnitIterator(Source source) {
		this.source = source;
		clmtFiles = Arrays.asList(source.getFiles());
		cache = Cache.getInstance();
		language = source.getLanguage();
		clmtFileIterator = null;
	}

	/**
	 * Prepare for iteration over this collection
	 * 
	 * @return this iterator
	 */
	public CodeUnitIterator reset() {
		// A fresh iterator over the same list restarts the pass, which lets one instance be
		// reused.
		clmtFileIterator = clmtFiles.iterator();
		return this;
	}

	@Override
	public boolean hasNext() {
		return clmtFileIterator.hasNext();
	}

	@Override
	public CodeUnit next() {
		// The language builds the unit on each call; this iterator keeps no units.
		Document doc = cache.getCachedEntryAsXML(clmtFileIterator.next());
		return language.getNewCodeUnit(doc, source);
	}

	public void remove() {
	}

}
