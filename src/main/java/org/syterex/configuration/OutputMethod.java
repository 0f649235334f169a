package org.syterex.configuration;

/**
 * Where and how the results of a task are written.
 */
public enum OutputMethod {
	TEXT, XML, STDOUT, SUPPRESS
}
