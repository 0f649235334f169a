package org.syterex.configuration.properties;

/**
 * The settings of clmt.properties, each under its key.
 */
public enum Config {
	CACHE_DIR("cache.dir"),
	CACHE_ENABLED("cache.enabled"),
	MEMORY_CACHE("cache.memory");

	private String key;

	private Config(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
