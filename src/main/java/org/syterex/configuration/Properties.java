package org.syterex.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom key / value options of a source, read from its properties element.
 */
public class Properties {
	private Map<String, String> values = new HashMap<String, String>();

	public void add(String key, String value) {
		values.put(key, value);
	}
}
