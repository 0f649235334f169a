/*
 * Pairs a plugin name with the class path that Task hands to MetricList when registering that
 * plugin.
 */
package org.syterex.configuration;

public class Register
{
	private String pluginName;
	private String classpath;

	public Register( String pluginName, final String classpath )
	{
		super();
		this.pluginName = pluginName;
		this.classpath = classpath;
	}
		
	public String getPluginName()
	{
		return pluginName;
	}
	
	public String getClasspath()
	{
		return classpath;
	}
}
