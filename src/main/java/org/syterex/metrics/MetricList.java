package org.syterex.metrics;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.syterex.configuration.Source;
import org.syterex.configuration.TaskException;
import org.syterex.configuration.logging.CLMTLogger;
import org.syterex.configuration.properties.CLMTProperties;

/**
 * The Metric List provides a way for registering Metrics via the plugin.properties resource or at runtime. <br>
 * It also allows the construction of a Metric instance via its name and the inherited class name. 
 */
public class MetricList implements Iterable<Metric>
{
	/**
	 * Built eagerly, so plugin.properties is read when the class first initialises.
	 */
	private static final MetricList defaultInstance = new MetricList();
	
	/**
	 * Maps a plugin name to the class name to instantiate.
	 */
	private Properties metrics;
	
	private CLMTLogger logger;
	
	/**
	 * One and only constructor. It loads the Metric implementation from the System resource plugin.properties
	 */
	private MetricList()
	{
		try
		{
			logger = CLMTProperties.getInstance().getLogger();
			
			metrics = new Properties();
			
			// Resolved through the context class loader of the thread that first touches this
			// class.
			final InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream( "plugin.properties" );
			
			// A missing resource leaves the list empty. This is only logged, and later
			// registrations still work.
			if ( stream != null )
			{				
				try
				{
					metrics.load( stream );
				}
				finally
				{
					stream.close();
				}
			}
			else
				logger.severe( "Could not load plugin.properties (inputstream:null)" );
			
		} 
		catch ( final IOException e )
		{			
			logger.severe( "Could not find plugin.properties " + e.toString() );
		}
	}	
	
	public void registerMetric( final String plugin, final String classpath )
	{
		// The first registration wins, so names from plugin.properties cannot be replaced at
		// runtime.
		if ( !metrics.containsKey( plugin ) )
		{
			metrics.setProperty( plugin, classpath );
			logger.info( "Plugin " + plugin + " registered" );
		} 
		else			
			logger.warning( "Cannot register plugin " + plugin + " - " + classpath );
	}	
	
	/**
	 * Method which returns a list of all available metrics.
	 * @return a list of all availble metrics.
	 */
	public String[] getAvailableMetricsAsString()
	{
		return metrics.keySet().toArray( new String[0] );
	}
	
	public Metric[] getAvailableMetrics()
	{
		final List< Metric > availableMetrics = new ArrayList< Metric >();
		
		// A metric that fails is logged and the others are still built.
		for ( final String key : metrics.stringPropertyNames() )
		{
			try
			{
				availableMetrics.add( getMetric( key ) );
			}
			catch ( final MetricInstantiationException e )
			{			
				logger.severe( "Cannot initialize metric - " + e.getMessage() );
			}
		}
		
		return availableMetrics.toArray( new Metric[0] );
	}
	
	/**
	 * Method to receive a Metric instance.
	 * @param name The key/name of the metric as provided by the Metric Implementation.
	 * @return The Metric instance with the given key 
	 * @throws MetricInstantiationException Metric could not be found or instantiated because the implementation is inaccurate.
	 */
	public Metric getMetric( final String name ) throws MetricInstantiationException
	{
		try
		{
			// Uses a Source with default settings. A TaskException is logged and null is returned.
			return getMetric( name, new Source() );
		} 
		catch ( final TaskException e )
		{
			logger.severe( "Cannot get metric - " + name );
		}
		
		return null;
	}
	
	/**
	 * Method to receive a Metric instance.
	 * @param name The key/name of the metric as provided by the Metric Implementation.
	 * @param source Source settings to apply to the calculation
	 * @return The Metric instance with the given key 
	 * @throws MetricInstantiationException Metric could not be found or instantiated because the implemenation is inaccurate.
	 */
	public Metric getMetric( final String name, final Source source ) throws MetricInstantiationException
	{
		try
		{
			final String className = metrics.getProperty( name );
			
			if ( className != null )
			{
				final Class<?> aClass = Thread.currentThread().getContextClassLoader().loadClass( className );		
				
				// The first public constructor is used with the source as its only argument.
				// Because constructor order is not specified, a metric class should declare
				// exactly one public constructor, taking a Source.
				final Constructor<?> constructor = aClass.getConstructors()[0];
				
				// The loaded class must implement Metric.
				return (Metric) constructor.newInstance( source );				
			}
			
			throw new MetricInstantiationException( "Metric '" + name + "' cannot be found!" );
		} 
		catch ( final ClassNotFoundException e )
		{
			// Each reflection failure is rewrapped with its message only.
			throw new MetricInstantiationException( e.getMessage() );
		} 
		catch ( final InvocationTargetException e )
		{			
			// The constructor's own exception tells why, e.g. a language it does not support.
			throw new MetricInstantiationException( e.getCause().getMessage() );
		}
		catch ( final IllegalAccessException e )
		{			
			throw new MetricInstantiationException( e.getMessage() );
		} 
		catch ( final InstantiationException e )
		{			
			throw new MetricInstantiationException( e.getMessage() );
		}
	}
	
	@Override
	public Iterator<Metric> iterator()
	{
		// Iterates over a fresh snapshot, so each iteration instantiates every metric again.
		return Arrays.asList( getAvailableMetrics() ).iterator();
	}
	
	public static MetricList getInstance()
	{
		return defaultInstance;
	}
}
