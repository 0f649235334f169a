package org.syterex.languages;

import java.util.ArrayList;
import java.util.List;

import org.syterex.configuration.Properties;
import org.syterex.configuration.Source;
import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.io.CLMTFile;
import org.syterex.languages.ixr.IXRVersion;
import org.syterex.languages.statistics.CommentMarker;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.util.FileUtil;
import org.w3c.dom.Document;

/**
 * Subclasses must set key and fill postfixes and commentMarkers.
 */
public abstract class Language
{
	/**
	 * Fixed at false, so it cannot be switched on at runtime.
	 */
	protected final boolean errorReporting = false;
	
	protected String key;
	protected List<String> postfixes;
	protected List<CommentMarker> commentMarkers;
	
	protected Language()
	{
		postfixes = new ArrayList<String>();
		commentMarkers = new ArrayList<CommentMarker> ();
	}
	
	public abstract IXRVersion getIXRVersion();
		
	public abstract CodeUnit getNewCodeUnit( final Document root, final Source source );
	
	/**
	 * Get all statistics Comment Markers for this language
	 * @return All Comment Markers for this language
	 */
	public CommentMarker[] getCommentMarkers()
	{
		return commentMarkers.toArray( new CommentMarker[0] );
	}
	
	public String getKey() { return key; }
	
	/**
	 * Determine if the filename has the postfix of this supported programming language
	 * @param filename File name to examine (also full path)
	 * @return Whether the filename has the postfix of this supported programming language
	 */
	public boolean hasPostfix( final String filename )
	{
		// Case-sensitive suffix match, so ".C" and ".c" differ. An empty list always gives false.
		for ( String postfix : postfixes )
			if ( filename.endsWith( postfix ) )
				return true;
		
		return false;
	}
	
	/**
	 * Get all postfix strings for the current programming language
	 * @return	The postfixes for the current programming language
	 */
	public String[] getPostfixes()
	{
		return postfixes.toArray( new String[0] );
	}
	
	@Override
	public String toString()
	{
		return key;
	}
		
	/**
	 * key must be set before these checks. Matching is exact and case-sensitive.
	 */
	public boolean isC()
	{
		return key.compareTo( "C" ) == 0;
	}
	
	public boolean isJava()
	{
		return key.compareTo( "Java" ) == 0;
	}
	
	public boolean isCPlusPlus()
	{
		return key.compareTo( "C++" ) == 0;
	}
	
	protected void reportError( final CLMTFile file )
	{
		// Copies the file to "errors/" plus its name. A failed copy is only logged, never thrown.
		if ( !FileUtil.copy( file, CLMTProperties.getInstance().getFileType().newFile( "errors/" + file.getName() ) ) )
			CLMTProperties.getInstance().getLogger().warning( "Could not save file " + file.getName() + " (errorReporting)" );
	}
	
	public abstract Document toIXR( final CLMTFile file, final Properties properties ) throws LanguageException;
}
