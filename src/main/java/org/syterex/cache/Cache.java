package org.syterex.cache;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.syterex.configuration.Properties;
import org.syterex.configuration.Source;
import org.syterex.configuration.logging.CLMTLogger;
import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.configuration.properties.Config;
import org.syterex.io.CLMTFile;
import org.syterex.languages.Language;
import org.syterex.languages.LanguageException;
import org.syterex.util.XMLUtil;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * This class represents an object that holds parse trees (IXR). There are 2 caching behaviours:
 * 
 * 1. Files are parsed and stored both in memory and disk.
 * 2. Files are stored in memory only.
 * 
 */
public class Cache {
	/**
	 * Built when the class loads, so the constructor reads CLMTProperties at that moment. Cache
	 * settings changed later are not picked up.
	 */
	private static final Cache defaultInstance = new Cache();

	private Document EMPTY_CODE_UNIT;
	private String cacheDir = null;
	private CLMTLogger logger;
	private CacheMap cacheMap;
	private CLMTProperties clmtProp;
	private DocumentBuilder documentBuilder;
	private CLMTFile fileType;
	
	private Cache() {
		clmtProp = CLMTProperties.getInstance();
		cacheDir = clmtProp.get(Config.CACHE_DIR);
		logger = clmtProp.getLogger();
		cacheMap = CacheMap.getInstance();
		fileType = clmtProp.getFileType();
		
		try {
			documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// This document is returned for every lookup that misses or fails. If it cannot be
			// loaded, the warning is logged and construction continues.
			EMPTY_CODE_UNIT = documentBuilder.parse(Thread.currentThread().getContextClassLoader().getResourceAsStream("org/syterex/cache/emptycu.xml"));
		} catch (ParserConfigurationException pce) {
			logger.warning("Could not parse -  - " + pce.getMessage());
		} catch (SAXException se) {
			logger.warning("Could not parse - " + se.getMessage());
		} catch (IOException e) {
			logger.warning("Could not parse - " + e.getMessage());
		}
		// The cache directory is checked or created only when disk caching is on. If it cannot be
		// created, the JVM exits with status 1.
		if (clmtProp.getAsBoolean(Config.CACHE_ENABLED)) {
			CLMTFile cacheDirFile = clmtProp.getFileType().newFile(cacheDir);
			if (!cacheDirFile.exists() && !cacheDirFile.isDirectory()) {
				logger.warning("cache dir does not exist ('" + cacheDir + "')");
				logger.warning("attempting to create '" + cacheDir + "'");
				if (cacheDirFile.mkdirs()) {
					logger.info("Directory '" + cacheDir + "' is created");
				} else {
					logger.severe("Cannot create '" + cacheDir + "' ... exiting!!!");
					System.exit(1);
				}
			}
		}
	}

	/**
	 * Returns true if the Cache stores the parsed sources to disk.
	 */
	public boolean storesXML() {
		return clmtProp.getAsBoolean(Config.CACHE_ENABLED);
	}

	/**
	 * Returns the cache size.
	 */
	public int getCacheSize() {
		return cacheMap.getCacheSize();
	}

	/**
	 * Returns the number of entries in the cache.
	 */
	public int getCurrentCacheSize() {
		return cacheMap.getCurrentCacheSize();
	}

	/**
	 * Clears the cache (memory but not disk).
	 */
	public void clear() {
		cacheMap.clear();
	}

	/**
	 * Processes the sources specified in the {@link Source} object. 
	 * 
	 * @param source Object representing the set of directories / files to be processed.
	 */
	public void add(Source source) {
		Language language = source.getLanguage();
		Properties properties = source.getProperties();
		// Any memory entries from an earlier source are dropped before this source's files are
		// parsed.
		cacheMap.clear();
		CLMTFile[] files = source.getFiles();
		for (CLMTFile f : files) {
			add(f, language, properties);
		}
	}

	/**
	 * Adds an individual file to the cache. The file is parsed with the {@link Language} object specified using the properties given.
	 * 
	 * @param file File to be parsed.
	 * @param language
	 * @param properties
	 */
	public void add(CLMTFile file, Language language, Properties properties) {
		try {
			Document document = language.toIXR(file, properties);
			// When toIXR gives null, nothing is cached in memory or written to disk for this file.
			if (document == null) {
				return;
			}
			// CacheMap may ignore this when the memory limit is reached. The disk copy below is
			// still written.
			cacheMap.add(file.getUniqueId(), document);
			if (storesXML()) {
				XMLUtil.writeDocument(document, getCachedEntryAsFile(file));
			}
		} catch (LanguageException e) {
			logger.warning("Could not process " + file.getAbsolutePath() + " (" + e.getMessage() + ")");
		}
	}

	/**
	 * Returns the path of the cache entry for the file specified.
	 * 
	 * @param file File to lookup in the cache.
	 * @return Path of the cached XML file.
	 */
	public String getCachedEntry(CLMTFile file) {
		// For example, cacheDir "cache" and unique id "a1" give "cache/a1.xml".
		return cacheDir + "/" + file.getUniqueId() + ".xml";
	}

	public CLMTFile getCachedEntryAsFile(CLMTFile file) {
		return fileType.newFile(getCachedEntry(file));
	}

	/**
	 * Retrieves the entry specified - entry is parsed to XML.
	 * 
	 * @param file The source file.
	 * @return Document object representing the parse tree.
	 */
	public Document getCachedEntryAsXML(CLMTFile file) {
		try {
			// Lookup order is memory, then the disk copy, then the empty code unit.
			if (cacheMap.exists(file.getUniqueId())) {
				return cacheMap.getDocument(file.getUniqueId());
			} else if (storesXML()) {
				InputStream is = getCachedEntryAsFile(file).getInputStream();
				if (is == null) {
					return EMPTY_CODE_UNIT;
				}
				Document document = documentBuilder.parse(is);
				// A tree reread from disk goes back into memory under the same size limit.
				cacheMap.add(file.getUniqueId(), document);
				return document;
			} else if (!storesXML() && cacheMap.getCacheSize() > 0) {
				logger.severe("Cache Size is set to " + cacheMap.getCacheSize() + " and persistent dist caching is off");
				logger.severe("File '" + file.getAbsolutePath() + "' cannot be retrieved - returning neutral result");
			}
		} catch (SAXException se) {
			logger.warning("Could not parse - " + getCachedEntryAsFile(file) + " - " + se.getMessage());
		} catch (IOException e) {
			logger.warning("Could not parse - " + getCachedEntryAsFile(file) + " - " + e.getMessage());
		}
		// Misses and parse or read failures all return the same shared Document instance.
		return EMPTY_CODE_UNIT;
	}

	/**
	 * Returns the cache directory.
	 */
	public String getCacheDir() {
		return cacheDir;
	}

	public static Cache getInstance() {
		return defaultInstance;
	}
}
