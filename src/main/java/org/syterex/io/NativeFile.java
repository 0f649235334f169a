/*
 * Wraps a java.io.File so that file access goes through the CLMTFile interface, with each method
 * passing through to the wrapped File. Children from listFiles and files from newFile are wrapped
 * the same way. The stream methods return null for a missing file instead of throwing.
 */
package org.syterex.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A CLMTFile on the local file system.
 */
public class NativeFile implements CLMTFile {
	private File file;

	public NativeFile(String path) {
		this(new File(path));
	}

	private NativeFile(File file) {
		this.file = file;
	}

	public CLMTFile newFile(String path) {
		// The new path is resolved against the working directory, not against this file.
		return new NativeFile(path);
	}

	public boolean exists() {
		return file.exists();
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	public boolean isFile() {
		return file.isFile();
	}

	public CLMTFile[] listFiles() {
		File[] files = file.listFiles();
		// File.listFiles gives null for a non-directory or an I/O error; returning an empty array
		// lets callers loop without a null check.
		if (files == null) {
			return new CLMTFile[0];
		}
		CLMTFile[] result = new CLMTFile[files.length];
		for (int i = 0; i < files.length; i++) {
			result[i] = new NativeFile(files[i]);
		}
		return result;
	}

	public boolean delete() {
		return file.delete();
	}

	public boolean mkdirs() {
		return file.mkdirs();
	}

	public String getName() {
		return file.getName();
	}

	public String getAbsolutePath() {
		return file.getAbsolutePath();
	}

	/**
	 * The file name followed by a UUID made from the absolute path, e.g. "A.java-1b4e28ba-...".
	 */
	public String getUniqueId() {
		// nameUUIDFromBytes is deterministic, so the same absolute path yields the same id on
		// every run.
		return getName() + "-" + UUID.nameUUIDFromBytes(getAbsolutePath().getBytes(StandardCharsets.UTF_8));
	}

	public InputStream getInputStream() {
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	public OutputStream getOutputStream() {
		try {
			// Opening the stream truncates an existing file.
			return new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return file.getPath();
	}
}
