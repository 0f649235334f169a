package org.syterex.cache;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.configuration.properties.Config;
import org.w3c.dom.Document;

/**
 * In-memory store of parse trees keyed by file unique id. A MEMORY_CACHE value of zero or less
 * means no limit.
 */
public class CacheMap {

	private static final CacheMap defaultInstance = new CacheMap();

	private Map<String, Document> map = new HashMap<String, Document>();
	private int size;

	private CacheMap() {
		CLMTProperties prop = CLMTProperties.getInstance();
		if (prop.getAsInteger(Config.MEMORY_CACHE) > 0) {
			size = prop.getAsInteger(Config.MEMORY_CACHE);
		} else {
			size = 0;
		}
	}

	public boolean exists(String uniqueId) {
		return map.containsKey(uniqueId);
	}

	public Document getDocument(String uniqueId) {
		return map.get(uniqueId);
	}

	public void add(String uniqueId, Document document) {
		// The check runs before put, so a limit of 2 admits no third entry. Once full, even a
		// replacement for an existing id is ignored.
		if (size > 0 && map.size() >= size) {
			return;
		}
		map.put(uniqueId, document);
	}

	public int getCacheSize() {
		return size;
	}

	public int getCurrentCacheSize() {
		return map.size();
	}

	public void clear() {
		map.clear();
	}

	public static CacheMap getInstance() {
		return defaultInstance;
	}
}
