/*
 * Flattens the measurement descriptions of the available metrics into Measurement objects tied to
 * their metric. The list is built once, when the class is initialised, and shared through
 * getInstance.
 */
package org.syterex.metrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MeasurementList implements Iterable<Measurement> {
	private static final MeasurementList defaultInstance 
		= new MeasurementList();
	
	private List<Measurement> measurements;
	
	private MeasurementList() {
		measurements = new ArrayList<Measurement>();
		
		for (Metric metric : MetricList.getInstance().getAvailableMetrics()) {
			// Metrics that report including other metrics are skipped here.
			if (!metric.includesMetrics()) {
				Map<String, String> measurementDescription = 
					metric.getMeasurementDescription();
				
				for (String name : measurementDescription.keySet()) {
					measurements.add(new Measurement(name, 
							measurementDescription.get(name), metric));
				}
			}
		}
	}

	@Override
	public Iterator<Measurement> iterator() {
		return measurements.iterator();
	}
	
	public static MeasurementList getInstance() {
		return defaultInstance;
	}
}
