package org.syterex.cache;

import java.util.HashMap;
import java.util.Map;

import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.configuration.properties.Config;
import org.w3c.dom.Document;

/**
 * Cache Map uses a Java's HashMap in order store DOM Objects or native IXR documents.<br/>
 * The methods <code>add( id, document )</code> and <code>getDocument( id )</code>
 * let you access the objects in the Map of the current thread in an easy way. 
 */
public class CacheMap
{			
	/**
	 * One shared instance serves all threads, and each thread sees only its own document map.
	 */
	private static final CacheMap defaultInstance = new CacheMap();

	/**
	 * The outer map is keyed by thread id and holds one map of documents per thread.
	 */
	private Map<Long, Map<String, Document>> maps;
	
	/**
	 * A value of 0 means unlimited. Otherwise it is the limit per thread, fixed when the instance
	 * is built.
	 */
	private int size;
	
	/**
	 * Constructor assign the cache size.<br>
	 * If the defined cache size is not positive then the cache size is unlimited.
	 */
	private CacheMap()
	{
		maps = new HashMap<Long, Map<String, Document>> ();
		
		// The configuration is read once, when the class initialises defaultInstance.
		final CLMTProperties configuration = CLMTProperties.getInstance();
		
		// Assign cache size
		if ( configuration.getAsInteger( Config.MEMORY_CACHE ) > 0 )
			size = configuration.getAsInteger( Config.MEMORY_CACHE );
		else
			size = 0;
	}
		
	/**
	 * Returns the current thread's map. On the thread's first call it creates and registers an
	 * empty one, so callers never receive null. Synchronized, as all threads share maps.
	 */
	private synchronized Map<String, Document> assignMap()
	{
		final Long currentThreadId = Thread.currentThread().getId();
		
		if ( maps.containsKey( currentThreadId ) )
		{
			// Get the Map for the current Thread
			return maps.get( currentThreadId );
		}
		else
		{
			Map<String, Document> newMap = new HashMap<String, Document>();					
			maps.put( currentThreadId, newMap );
			
			return newMap;
		}			
	}
	
	/**
	 * Determine whether a IXR document is stored in the cache for the given file
	 * @param id  Id of the document
	 * @return Whether the document is stored in the cache
	 */
	public boolean exists( final String id )
	{
		return assignMap().containsKey( id );
	}
	
	/**
	 * Retrieve a IXR document from the cache for the given file
	 * @param id Id of the document
	 * @return instance of the document
	 */
	public Document getDocument( final String id )
	{
		return assignMap().get( id );
	}
	
	/**
	 * Add a new IXR Document to the Cache
	 * @param id Id of the document
	 * @param document Instance of the document
	 */
	public void add( final String id, final Document document )
	{		
		// Skip adding when the cache is limited and already holds size entries
		if ( size > 0 && assignMap().size() >= size ) return;
		
		// Reached only when unlimited or while the map holds fewer than size entries. An existing
		// id is replaced, not duplicated.
		assignMap().put( id, document );
	}
	
	/**
	 * Returns the allowed cache size for each thread.<br>
	 * The value is set in the CLMT configuration file.
	 * @return Size of the cache for the current thread 
	 */
	public int getCacheSize()
	{
		return size;
	}
	
	/**
	 * Returns the current number of items in cache for the current thread.
	 * @return Number of IXR items in cache for the current thread 
	 */
	public int getCurrentCacheSize()
	{
		return assignMap().size();
	}
	
	public void clear()
	{
		// Empties only the current thread's map. The thread's entry in maps remains.
		assignMap().clear();
	}
	
	public static CacheMap getInstance()
	{
		return defaultInstance;
	}
}
