/*
 * Builds a task from an XML specification: an output method and filename, one description, sources
 * with their directories, masks, single files and key/value properties, calculations, and plugin
 * registrations. The stream constructor first chains to the name constructor for defaults, then
 * overwrites them from the parsed document and finally calls register, so each plugin is handed to
 * the shared MetricList once parsing completes. Parser, read and SAX failures surface as
 * TaskException. Afterwards the task sums file counts and files across its sources, and toIXR adds
 * each source to the shared Cache.
 */
package org.syterex.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.syterex.cache.Cache;
import org.syterex.io.CLMTFile;
import org.syterex.metrics.MetricList;
import org.syterex.util.INodeList;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Task
{
	private String name;
	private String description;
	
	/**
	 * Sources in document order; getFiles, getFileCount and toIXR walk this list, and
	 * getSourceById returns the first match.
	 */
	private List<Source> source;
	private List<Calculation> calculations;
	private List<Register> registers;
	
	private Output outputMethod;
	
	public Task( final String name )
	{
		this.name = name;
		this.description = "No description available";
		
		this.source = new ArrayList<Source>();
		this.calculations = new ArrayList<Calculation>();
		this.registers = new ArrayList<Register>();
		
		// Kept unless the XML has exactly one output tag whose method is text or xml.
		this.outputMethod = Output.getDefaultMethod();		
	}

	/**
	 * Construct the task from a file
	 * @param file XML file with the specification of the task
	 * @throws TaskException 
	 */
	public Task( final CLMTFile file ) throws TaskException
	{
		// The file name becomes the task name and its input stream is parsed by the stream
		// constructor.
		this( file.getName(), file.getInputStream() );
	}
	
	/**
	 * Construct the task from an InputStream
	 * @param name Name of the task
	 * @param stream XML input with the specification of the task
	 */
	public Task( final String name, final InputStream stream ) throws TaskException
	{
		// Defaults are set first so anything the XML omits keeps them.
		this( name );
		
		try
		{			
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			
			// Do not resolve external entities
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			factory.setExpandEntityReferences( false );
			
			final Document document = factory.newDocumentBuilder().parse( stream );
						
			NodeList tags = document.getElementsByTagName( "output" );
			
			// Zero or several output tags leave the default output untouched.
			if ( tags.getLength() == 1 )
			{
				Node node = tags.item(0);
				final NamedNodeMap attributes = node.getAttributes();
				
				node = attributes.getNamedItem( "method" );
				
				// Method matching ignores case; any other value keeps the previous output, whose
				// filename is still set below.
				if ( node.getNodeValue().compareToIgnoreCase( "text" ) == 0 )
					this.outputMethod = new Output( OutputMethod.TEXT );
				else
					if ( node.getNodeValue().compareToIgnoreCase( "xml" ) == 0 )
						this.outputMethod = new Output( OutputMethod.XML );
					
				node = attributes.getNamedItem( "filename" );
				
				if ( node != null )
					this.outputMethod.setFilename( node.getNodeValue().trim() );
			}
			
			tags = document.getElementsByTagName( "description" );
			
			// The description comes from the first child's text; more than one description tag is
			// rejected, none keeps the default.
			if ( tags.getLength() == 1 )
			{
				Node node = tags.item(0);
				
				this.description = node.getChildNodes().item(0).getTextContent().trim();
			}
			else
				if ( tags.getLength() > 1 )
					throw new TaskException( "Many description tags found" );
			
			for ( Node node : new INodeList( document.getElementsByTagName( "source" ) ) )
			{
				final NamedNodeMap attributes = node.getAttributes();
				
				final Node sourceId = attributes.getNamedItem( "id" );
				final Node sourceLanguage = attributes.getNamedItem( "language" );
				
				Source taskSource = new Source( sourceId.getNodeValue(), sourceLanguage.getNodeValue() );
				this.source.add( taskSource );				
				
				// Directory, file and properties lookups	
				for ( Node sourceLookup : new INodeList( node.getChildNodes() ) )
				{
					// Children are told apart by name; others, such as whitespace text nodes named
					// #text, match no branch and are ignored.
					if ( sourceLookup.getNodeName().compareTo( "directory" ) == 0 )
					{
						final NamedNodeMap directoryAttributes = sourceLookup.getAttributes();
						
						final Node path = directoryAttributes.getNamedItem( "path" );
						final Node recursive = directoryAttributes.getNamedItem( "recursive" );
						
						// Boolean.valueOf is true only for the text true in any case, so a value
						// like yes means non-recursive.
						final Directory directory = new Directory( path.getNodeValue().trim(), Boolean.valueOf( recursive.getNodeValue() ) );
						taskSource.addDirectory( directory );
						
						for ( Node n : new INodeList( sourceLookup.getChildNodes() ) )
						{							
							final String nodeName = n.getNodeName(); 
							
							// Only include and exclude children carry a mask; anything else under
							// a directory is skipped.
							if ( nodeName.compareTo( "include" ) == 0 ||
								 nodeName.compareTo( "exclude" ) == 0 )
							{
								final NamedNodeMap maskAttributes = n.getAttributes();
								
								final Node maskNode = maskAttributes.getNamedItem( "mask" );
								
								final Mask mask = new Mask( maskNode.getNodeValue() );
								
								if ( nodeName.compareTo( "include" ) == 0 )
									directory.addIncludeMask( mask );
								else
									if ( nodeName.compareTo( "exclude" ) == 0 )
										directory.addExcludeMask( mask );
							} 
						}
					}
					else // Pointer to one file			
					if ( sourceLookup.getNodeName().compareTo( "file" ) == 0 )
					{
						final NamedNodeMap fileAttributes = sourceLookup.getAttributes();
						
						final Node filename = fileAttributes.getNamedItem( "name" );
						
						taskSource.addFile( new Filename( filename.getNodeValue().trim() ) );
					} 
					else // Custom Options for the source
					if ( sourceLookup.getNodeName().compareTo( "properties" ) == 0 )
					{						
						// Names are compared case sensitively, so each definition needs a child
						// named Key and one named value.
						for ( Node propertiesDefinition : new INodeList( sourceLookup.getChildNodes() ) )
						{
							final INodeList child = new INodeList( propertiesDefinition.getChildNodes() );
							
							String key = null;
							String value = null;
							
							for ( Node n : child )
							{
								// Key and value parsing								
								if ( n.getNodeName().compareTo( "Key" ) == 0 )
									key = n.getFirstChild().getTextContent().trim();									
								
								if ( n.getNodeName().compareTo( "value" ) == 0 )
									value = n.getFirstChild().getTextContent().trim();									
							}							
							
							// A definition lacking either part is dropped; if a part repeats, the
							// last one wins.
							if ( key != null && value != null )
								taskSource.getProperties().add( key, value );
						} 						
					}
				}
			}
									
			// Calculations definitions
			for ( Node calculationNode : new INodeList( document.getElementsByTagName( "calculation" ) ) )
			{
				final NamedNodeMap attributes = calculationNode.getAttributes();
				
				final Node nameNode = attributes.getNamedItem( "name" );
				final Node ids = attributes.getNamedItem( "ids" );
				
				Calculation calculation = new Calculation( nameNode.getNodeValue(), ids.getNodeValue().trim() );
				this.calculations.add( calculation );
			}
			
			// Register definitions
			for ( Node node : new INodeList( document.getElementsByTagName( "register" ) ) )
			{
				final NamedNodeMap attributes = node.getAttributes();
				
				// Both attributes are trimmed before being stored.
				this.registers.add( new Register( attributes.getNamedItem( "plugin" ).getNodeValue().trim(), attributes.getNamedItem( "classpath" ).getNodeValue().trim() ) );
			}
			
			// Runs after all register tags are collected; MetricList keeps the first class for a
			// name and only warns on later duplicates.
			this.register();
		}
		// DocumentBuilder and XML exceptions
		catch( final ParserConfigurationException pce )
		{
			throw new TaskException( "Could not initialise XML parser - " + pce.getMessage() );
		}
		catch( final IOException ioe )
		{
			throw new TaskException( "Cannot read the XML input - " + ioe.getMessage() );
		}
		catch( final SAXException se )
		{
			throw new TaskException( "Error in XML parsing (SAX) - " + se.getMessage() );
		} 
	}
	
	public void addSources( final Source source )
	{
		this.source.add( source );
	}
	
	public Source[] getSources()
	{
		return source.toArray( new Source[ 0 ] );
	}
	
	public int getSourcesCount()
	{
		return source.size();
	}	
	
	public void addCalculation( final Calculation calculation )
	{
		this.calculations.add( calculation );
	}
	
	public Calculation[] getCalculations()
	{
		return calculations.toArray( new Calculation[ 0 ] );
	}
	
	public int getCalculationCount()
	{
		return calculations.size();
	}
	
	public Output getOutputMethod()
	{
		return outputMethod;
	}
	
	/**
	 * Summed as a long across sources; zero when there are none.
	 */
	public long getFileCount()
	{
		long size = 0;
		
		for ( Source source : this.source )
			size += source.getFileCount();
		
		return size;
	}
	
	public void register()
	{
		final MetricList plugins = MetricList.getInstance();
		
		for ( Register register : registers )
			plugins.registerMetric( register.getPluginName(), register.getClasspath() );
	}
	
	/**
	 * Concatenates each source's files in source order, without removing duplicates across
	 * sources.
	 */
	public CLMTFile[] getFiles()
	{
		final List<CLMTFile> list = new ArrayList<CLMTFile>();
		
		for ( Source source : this.source )
			list.addAll( Arrays.asList( source.getFiles() ) );
		
		return list.toArray( new CLMTFile[0] );
	}	
	
	public String getName()
	{
		return this.name;
	}
	
	public String getDescription()
	{
		return this.description;
	}
	
	public void toIXR()
	{
		final Cache cache = Cache.getInstance();
		
		// Convert into appropriate Document
		for ( final Source source : this.source )
			cache.add( source );		
	}
	
	/**
	 * Exact, case-sensitive id comparison; null when no source matches.
	 */
	public Source getSourceById( final String id )
	{
		for ( final Source source : this.source )
			if ( source.getId().compareTo( id ) == 0 )
				return source;
		
		return null;
	}
}
