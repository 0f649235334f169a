/*
 * Groups the directories and named files that share one language and one property set, and builds
 * the file list and the collections derived from it on demand. getFiles merges each directory's
 * filtered files with the named files that exist, and keeps that list until another directory or
 * file is added. The cached flag it sets also decides whether getTypeCollection and
 * getCodeUnitCollection reuse their stored result.
 */
package org.syterex.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.io.CLMTFile;
import org.syterex.languages.Language;
import org.syterex.languages.LanguageFactory;
import org.syterex.metrics.commons.CodeUnitCollection;
import org.syterex.metrics.commons.TypeCollection;
import org.syterex.metrics.commons.TypeCollectionFactory;

/**
 * This object represents a collection of {@link Directory} and {@link Filename} objects to be processed with one language.
 * 
 */
public class Source {
	private String id;
	private Language language;
	private List<Directory> directory;
	private List<Filename> filename;
	private Properties props;
	private boolean cached;
	private List<CLMTFile> fileCache;
	private CodeUnitCollection codeUnitCollection;
	private TypeCollection typeCollection;
	
	public Source() throws TaskException {
		this("bogus", "Java");
	}
	
	public Source(String id, String name) throws TaskException {
		this.id = id;
		this.language = LanguageFactory.getLanguageFactory().getLanguage(name);
		// An unknown language name yields null, which becomes a TaskException, so every
		// constructed Source has a language.
		if (this.language == null) {
			throw new TaskException("Language " + name + " does not exist !!!");
		}
		this.directory = new ArrayList<Directory>();
		this.filename = new ArrayList<Filename>();
		this.fileCache = new ArrayList<CLMTFile>();
		this.props = new Properties();
		cached = false;
		codeUnitCollection = null;
		typeCollection = null;
	}
	
	public String getId() {
		return id;
	}
	
	public Language getLanguage() {
		return language;
	}
	
	public Properties getProperties() {
		return props;
	}
	
	public Directory[] getDirectories() {
		return directory.toArray(new Directory[0]);
	}
	
	public void addDirectory(Directory dir) {
		directory.add(dir);
		// Resets the flag so the next getFiles call rebuilds the list including this directory.
		cached = false;
	}
	
	public void addFile(Filename file) {
		filename.add(file);
		cached = false;
	}

	public CLMTFile[] getFiles() {
		if (!cached) {
			CLMTFile factory = CLMTProperties.getInstance().getFileType();
			// The list is rebuilt from scratch; named files that do not exist are logged and left
			// out.
			fileCache = new ArrayList<CLMTFile>();

			for (Directory d : directory) {
				fileCache.addAll(Arrays.asList(d.getFiles()));
			}

			for (Filename f : filename) {
				CLMTFile file = factory.newFile(f.getName());
				if (file.exists()) {
					fileCache.add(file);
				} else {
					CLMTProperties.getInstance().getLogger().warning("Cannot find file - " + f.getName());
				}
			}
			cached = true;
		}
		return fileCache.toArray(new CLMTFile[0]);
	}	
	
	/**
	 * Counts without the file cache: each directory is scanned again and every listed filename
	 * counts, even one that getFiles would leave out as missing.
	 */
	public long getFileCount() {
		long count = 0L;
		for (Directory d : directory) {
			count += d.getFileCount();
		}
		count += filename.size();
		return count;
	}
	
	public TypeCollection getTypeCollection() {
		// Until getFiles has set cached, each call builds a new collection; after that the stored
		// one is reused and is built only when none is stored.
		if (cached) {
			if (typeCollection == null) {
				typeCollection = TypeCollectionFactory.getTypeCollection(this);
			}
		} else {
			typeCollection = TypeCollectionFactory.getTypeCollection(this);
		}
		return typeCollection;
	}
	
	public CodeUnitCollection getCodeUnitCollection() {
		if (cached) {
			if (codeUnitCollection == null) {
				codeUnitCollection = new CodeUnitCollection(this);
			}
		} else {
			codeUnitCollection = new CodeUnitCollection(this);
		}
		return codeUnitCollection;
	}
}
