/*
 * Checked exception carrying the message of a failed task or source setup.
 */
package org.syterex.configuration;

public class TaskException extends Exception {
	
	public TaskException(String msg) {
		super(msg);
	}
}
