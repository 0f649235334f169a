package org.syterex.languages;

import java.util.ArrayList;
import java.util.List;

import org.syterex.configuration.Properties;
import org.syterex.configuration.Source;
import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.io.CLMTFile;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.languages.statistics.CommentMarker;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.util.FileUtil;
import org.w3c.dom.Document;

/**
 * The Language class is the representation of a language that is supported by
 * the CLMT. 
 *
 */
public abstract class Language {
	/**
	 * Subclasses must set the key. The isC/isJava/isCPlusPlus checks compare it exactly and
	 * case-sensitively.
	 */
	protected String key;
	protected List<String> postfixes;
	protected List<CommentMarker> commentMarkers;

	/* If error reporting is turned on (all files that fail will be transferred
	 * to an error directory.
	 */
	protected final boolean errorReporting = false;

	protected Language() {
		postfixes = new ArrayList<String>();
		commentMarkers = new ArrayList<CommentMarker>();
	}

	public CommentMarker[] getCommentMarkers() {
		return this.commentMarkers.toArray(new CommentMarker[0]);
	}

	public String getKey() {
		return this.key;
	}

	/**
	 * Returns true if the name ends with any registered postfix. With no postfixes registered it
	 * is always false.
	 */
	public boolean hasPostfix(String filename) {
		for (String postfix : this.postfixes) {
			if (filename.endsWith(postfix)) {
				return true;
			}
		}
		return false;
	}

	public String[] getPostfixes() {
		return this.postfixes.toArray(new String[0]);
	}

	@Override
	public String toString() {
		return this.key;
	}

	public boolean isC() {
		// compareTo requires a non-null key, so these checks fail on a language whose key was
		// never set.
		return this.key.compareTo("C") == 0;
	}

	public boolean isJava() {
		return this.key.compareTo("Java") == 0;
	}

	public boolean isCPlusPlus() {
		return this.key.compareTo("C++") == 0;
	}

	/**
	 * Copies the file to an "error/" path named after the source file. A failed copy is only
	 * logged, so reporting never interrupts translation.
	 */
	protected void reportError(CLMTFile sourceFile) {
		CLMTFile destinationFile = CLMTProperties.getInstance().getFileType()
				.newFile("error/" + sourceFile.getName());
		if (!FileUtil.copy(sourceFile, destinationFile)) {
			CLMTProperties
					.getInstance()
					.getLogger()
					.warning(
							"Could not save file " + sourceFile.getName()
									+ " (errorReporting)");
		}
	}

	/**
	 * Convert a file to its intermediate representation.
	 * @param file is the file that needs to be translated.
	 * @param props are the properties that can be used to configure the 
	 * translation process.
	 * @return The DOM tree representing the file
	 */
	public abstract Document toIXR(CLMTFile file, Properties props)
			throws LanguageException;

	/**
	 * Get the IXR version that this translator supports.
	 * @return the supported IXR version
	 */
	public abstract IXRVersion getIXRVersion();

	/**
	 * Construct a representation of a codeunit based on the results of the
	 * intermediate step.
	 * @param codeunitDocument is the IXR representation of the codeunit.
	 * @param source is the source the codeunit belongs to.
	 * @return the constructed codeunit
	 */
	public abstract CodeUnit getNewCodeUnit(Document codeunitDocument,
			Source source);
}
