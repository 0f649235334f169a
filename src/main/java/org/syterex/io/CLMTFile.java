package org.syterex.io;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file or directory the program reads or writes; newFile makes one of the same type.
 */
public interface CLMTFile {
	CLMTFile newFile(String path);

	boolean exists();

	boolean isDirectory();

	boolean isFile();

	CLMTFile[] listFiles();

	boolean delete();

	boolean mkdirs();

	String getName();

	String getAbsolutePath();

	/**
	 * A name that differs for every file, usable as a file name (the cache file).
	 */
	String getUniqueId();

	/**
	 * @return the content, or null when the file cannot be read
	 */
	InputStream getInputStream();

	/**
	 * @return a stream that writes the file, or null when it cannot be written
	 */
	OutputStream getOutputStream();
}
