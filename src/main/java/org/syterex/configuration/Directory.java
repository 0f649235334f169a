/*
 * Holds one path with a recursive flag and regular-expression masks, and lists the files under it
 * that pass them. getFiles walks the path through FileUtil and keeps a file only if no exclude
 * mask matches and at least one include mask matches its whole absolute path. A directory with no
 * include masks therefore yields no files.
 */
package org.syterex.configuration;

import java.util.ArrayList;
import java.util.List;

import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.io.CLMTFile;
import org.syterex.util.FileUtil;

/**
 * The object represents a single directory / path with additional information about the types of files to be included / excluded.
 * 
 */
public class Directory {
	private boolean recursive;
	private String path;
	private List<Mask> includes;
	private List<Mask> excludes;
	
	public Directory(String path, boolean recursive) {
		this.path = path;
		this.recursive = recursive;
		this.includes = new ArrayList<Mask>();
		this.excludes = new ArrayList<Mask>();
	}
	
	public String getPath() {
		return path;
	}
	
	public boolean isRecursive() {
		return recursive;
	}
	
	public void addIncludeMask(Mask mask) {
		// A mask whose pattern failed to compile is logged and not stored.
		if (mask.isValid()) {
			includes.add(mask);
		} else {
			CLMTProperties.getInstance().getLogger().warning("The " + mask + " -  is invalid (include)");
		}
	}
	
	public boolean included(CLMTFile file) {
		for (Mask m : includes) {
			if (m.validate(file.getAbsolutePath())) {
				return true;
			}
		}
		return false;
	}
	
	public boolean excluded(CLMTFile file) {
		for (Mask m : excludes) {
			if (m.validate(file.getAbsolutePath())) {
				return true;
			}
		}
		return false;
	}
	
	public void addExcludeMask(Mask mask) {
		if (mask.isValid()) {
			excludes.add(mask);
		} else {
			CLMTProperties.getInstance().getLogger().warning("The " + mask + " -  is invalid (exclude)");
		}
	}
	
	public CLMTFile[] getFiles() {
		List<CLMTFile> list = new ArrayList<CLMTFile>();
		for (CLMTFile f : FileUtil.getFiles(path, recursive)) {
			if (!excluded(f) && included(f)) {
				list.add(f);
			}
		}
		return list.toArray(new CLMTFile[0]);
	}
	
	/**
	 * Rescans the directory on every call instead of reusing an earlier listing.
	 */
	public long getFileCount() {
		return getFiles().length;
	}
}
