package org.syterex.configuration;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.syterex.configuration.properties.CLMTProperties;

/**
 * This object represents a path mask (regular expression) that can be used to exclude or include filenames
 * as part of a scoop.
 * 
 * @see Directory
 */
public class Mask {
	private String mask;
	private boolean isValid;
	private Pattern pattern;
	
	public Mask(String mask) {
		this.mask = mask;
		try {
			// On a syntax error the pattern stays null and isValid is false. Directory never
			// stores such a mask.
			pattern = Pattern.compile(mask);
			isValid = true;
		} catch (PatternSyntaxException pse) {
			CLMTProperties.getInstance().getLogger().warning("Mask " + mask + " is invalid !! - " + pse.toString());
			isValid = false;
		}
	}
	
	
	public String getMask() {
		return mask;
	}
	
	public boolean isValid() {
		return isValid;
	}
	
	public boolean validate(String path) {
		// matches() needs the entire path to match. For example, ".*\.java" matches "/src/A.java"
		// but "\.java" does not.
		return pattern.matcher(path).matches();
	}
	
	@Override
	public String toString() {
		return "Mask - '" + mask + "'";
	}
}
