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
 * A Source is a configuration primitive that consists of a list of files and
 * directories in combination with the language they are written in.
 */
public class Source {
	/* Basic properties */
	private String id;
	private Language language;
	private String languageKey;

	/*
	 * List of directories and files (including cache and helper methods to
	 * activate caching)
	 */
	private List<Directory> directory;
	private List<Filename> filename;

	/* Internal state */
	private Properties props;
	private boolean cached;
	private List<CLMTFile> fileCache;

	/* Code unit collection */
	private CodeUnitCollection codeUnitCollection;

	/* Exposed types in code units */
	private TypeCollection typeCollection;

	
	/**
	 * Construct a blank source file.
	 * 
	 * @throws TaskException Is thrown if the language cannot be defined.
	 */
	public Source() throws TaskException {
		/* Create fake source */
		id = "bogus";
		// The "bogus" key is the marker Metric checks to skip its language and IXR checks, so this
		// blank source works with a null language.
		languageKey = "bogus";
		// getLanguage() returns null for a blank source, so callers must not dereference it
		// without checking the key.
		this.language = null;
		codeUnitCollection = null;
		typeCollection = null;
		directory = new ArrayList<Directory>();
		fileCache = new ArrayList<CLMTFile>();
		props = new Properties();
		filename = new ArrayList<Filename>();
	}
	
	/**
	 * Construct a source file with a specific id and an associated language
	 * key.
	 * 
	 * @param id Identifier for the source file
	 * @param language Name of the programming language that defines the type
	 * of this source file.
	 * @throws TaskException if the language does not exist.
	 */
	public Source(String id, String language) throws TaskException {
		this.id = id;
		this.languageKey = language;
		this.language = LanguageFactory.getLanguageFactory()
				.getLanguage(language);
		// A Source built with this constructor always has a non-null language, which Metric's
		// checks depend on.
		if (this.language == null) {
			throw new TaskException("Language " + language
					+ " does not exist !!!");
		}
		this.directory = new ArrayList<Directory>();
		this.filename = new ArrayList<Filename>();
		this.fileCache = new ArrayList<CLMTFile>();
		this.props = new Properties();
		this.cached = false;
		this.codeUnitCollection = null;
		this.typeCollection = null;
	}

	public String getId() {
		return id;
	}

	/**
	 * Retrieve the language object that refers to this source. 
	 * @return the language of this source
	 */
	public Language getLanguage() {
		return language;
	}
	
	public String getLanguageKey() {
		return languageKey;
	}

	public Properties getProperties() {
		return props;
	}

	public Directory[] getDirectories() {
		return directory.toArray(new Directory[0]);
	}

	public void addDirectory(Directory directory) {
		this.directory.add(directory);
		// Marking the cache stale makes the next getFiles() rebuild it, and the next collection
		// getters build new collections.
		this.cached = false;
	}

	public void addFile(Filename filename) {
		this.filename.add(filename);
		// Same invalidation as addDirectory, so a file added after a lookup is still picked up.
		this.cached = false;
	}

	/**
	 * Builds the file list once and reuses it until a directory or file is added. Each call
	 * returns a new array.
	 */
	public CLMTFile[] getFiles() {
		if (!cached) {
			CLMTFile fileType = CLMTProperties.getInstance().getFileType();

			/* Necessary to restart the caching from scratch. */
			this.fileCache = new ArrayList<CLMTFile>();
			this.codeUnitCollection = null;
			this.typeCollection = null;

			/* Add all files from the directories */
			for (Directory currentDirectory : this.directory) {
				fileCache.addAll(Arrays.asList(currentDirectory.getFiles()));
			}

			/* Add all the files */
			for (Filename currentFile : this.filename) {
				// Explicit files are resolved through the configured file type. A missing file is
				// logged and skipped rather than failing the whole source.
				CLMTFile clmtFile = fileType.newFile(currentFile.getName());
				if (clmtFile.exists()) {
					fileCache.add(clmtFile);
				} else {
					CLMTProperties.getInstance()
							.getLogger()
							.warning(
									"Cannot find file - " + currentFile.getName());
				}
			}
			this.cached = true;
		}

		/* Return the resulting cache */
		return this.fileCache.toArray(new CLMTFile[0]);
	}

	/**
	 * 
	 * @return the total number of files associated with this source tree.
	 */
	public long getFileCount() {
		// Counts every explicit filename, even ones that do not exist, so the result can be larger
		// than getFiles().length.
		long counter = 0;
		for(Directory directory : this.directory) {
			counter = counter + directory.getFileCount();
		}
		counter = counter + this.filename.size();
		return counter;
	}

	public TypeCollection getTypeCollection() {
		// The collection is kept only while the file cache is valid. Until then, each call builds
		// a new one.
		if (cached) {
			if (this.typeCollection == null) {
				this.typeCollection = TypeCollectionFactory
						.getTypeCollection(this);
			}
		} else {
			this.typeCollection = TypeCollectionFactory.getTypeCollection(this);
		}
		return this.typeCollection;
	}
	
	public CodeUnitCollection getCodeUnitCollection() {
		// Same rule as getTypeCollection: reuse only while cached, otherwise rebuild on every
		// call.
		if(cached) {
			if(this.codeUnitCollection == null) {
				this.codeUnitCollection = new CodeUnitCollection(this);
			}
		} else {
			this.codeUnitCollection = new CodeUnitCollection(this);
		}
		return this.codeUnitCollection;
	}
}
