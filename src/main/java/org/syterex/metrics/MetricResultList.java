/*
 * Collects MetricResult objects through addResult or merge and renders them grouped by object id,
 * either as text or as an XML DOM. Any change drops both indexes, and the next id or filename
 * query rebuilds them from the list in one pass. Ids come out in hash-map order, while the results
 * within an id keep their insertion order.
 */
package org.syterex.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.syterex.configuration.logging.CLMTLogger;
import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.util.XMLUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Results in insertion order, plus indexes by object id and by absolute filename that are built on
 * the first lookup after a change.
 */
public class MetricResultList {
	private List<MetricResult> results;

	/**
	 * Index by object id; null means it must be rebuilt before use.
	 */
	private Map<String, List<MetricResult>> ids;

	/**
	 * Index by absolute filename; all results with the same filename share one list.
	 */
	private Map<String, List<MetricResult>> filenames;

	public MetricResultList() {
		this.results = new ArrayList<MetricResult>();
		this.ids = null;
		this.filenames = null;
	}

	public void addResult(MetricResult result) {
		this.results.add(result);
		// the indexes are built again on the next lookup
		this.ids = null;
		this.filenames = null;
	}

	public MetricResult[] getMetricResults() {
		return this.results.toArray(new MetricResult[0]);
	}

	public void merge(MetricResultList list) {
		// Appends the other list's result objects and leaves that list unchanged; merging the same
		// list twice adds its results twice.
		results.addAll(list.results);
		this.ids = null;
		this.filenames = null;
	}

	public String[] getIds() {
		if (ids == null) {
			initCaches();
		}
		return ids.keySet().toArray(new String[0]);
	}

	public String[] getFilenames() {
		if (filenames == null) {
			initCaches();
		}
		return filenames.keySet().toArray(new String[0]);
	}

	/**
	 * Each result goes into exactly one id list and one filename list, in insertion order. For
	 * example, A(id x, file f) and B(id x, file g) give ids {x:[A,B]} and filenames {f:[A],
	 * g:[B]}.
	 */
	private void initCaches() {
		ids = new HashMap<String, List<MetricResult>>();
		filenames = new HashMap<String, List<MetricResult>>();
		for (MetricResult r : results) {
			String i = r.getObjectId();
			List<MetricResult> l = null;

			if (ids.containsKey(i)) {
				l = ids.get(i);
			} else {
				l = new ArrayList<MetricResult>();
				ids.put(i, l);
			}
			l.add(r);

			String f = r.getAbsoluteFilename();
			if (filenames.containsKey(f)) {
				// The same variable l is reused, now for the filename list.
				l = filenames.get(f);
			} else {
				l = new ArrayList<MetricResult>();
				filenames.put(f, l);
			}
			l.add(r);
		}
	}

	public MetricResult[] getResultsById(String id) {
		if (ids == null) {
			initCaches();
		}
		// Expects an id present in the results, such as one returned by getIds.
		return ids.get(id).toArray(new MetricResult[0]);
	}

	public MetricResult[] getResultsByFilename(String filename) {
		if (filenames == null) {
			initCaches();
		}
		return filenames.get(filename).toArray(new MetricResult[0]);
	}

	public String toString() {
		StringBuilder result = new StringBuilder();
		
		for (String id : getIds()) {
			result.append(id).append("\n");
			
			for (MetricResult r : getResultsById(id)) {
				result.append(r.toString()).append("\n");
			}
			result.append("\n");
		}		
		
		return result.toString();
	}
	
	public Document toxml() {
		CLMTLogger logger = CLMTProperties.getInstance().getLogger();
		Document d;
		try {
			d = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.newDocument();

			Element resultsDOM = d.createElement("results");
			d.appendChild(resultsDOM);

			for (String id : getIds()) {
				// ids is non-null here because getIds has just run initCaches if needed.
				List<MetricResult> list = ids.get(id);
				if (list.size() == 0) {
					logger.warning("Result Entry found for id " + id
								+ " but no results!");
				} else {
					// The id, filename and category are written once per group, taken from its
					// first result; later results in the group add only their measurement
					// elements.
					MetricResult first = list.get(0);
					Element result = d.createElement("result");
					resultsDOM.appendChild(result);
					result.appendChild(XMLUtil.createTextNode(d, "id", 
							first.getObjectId()));
					result.appendChild(XMLUtil.createTextNode(d, "filename", 
							first.getFilename()));
					result.appendChild(XMLUtil.createTextNode(d, "category", 
							first.getMetricNameCategory().toString()));
					for (MetricResult r : list)
					{
						result.appendChild(r.toXML(d));
					}
				}
			}
			return d;
		} catch (ParserConfigurationException e) {
			logger.severe("Cannot create output XML - " + e.toString());
		} 
		// Returns null, after logging, when no document builder can be configured.
		return null;
	}

}
