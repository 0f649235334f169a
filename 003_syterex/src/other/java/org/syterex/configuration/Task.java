/*
 * Builds a task definition, either empty or parsed from an XML document, holding the sources to
 * read, the calculations to run and where output goes. The parsing constructor reads the output
 * element, the description, each source with its directories, files and properties, and then each
 * calculation. It turns parser and I/O failures into TaskException. Callers then read sources and
 * calculations or gather files across sources, and toIXR hands each source to the shared Cache for
 * parsing.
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
import org.syterex.util.INodeList;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A Task object represents a full definition for a CLMT scoop.
 * 
 */
public class Task {
	private String name;
	private String description;
	private List<Source> source;
	private List<Calculation> calculations;
	private Output outputMethod;

	public Task(String name) {
		this.name = name;
		description = "No description available";
		source = new ArrayList<Source>();
		calculations = new ArrayList<Calculation>();
		outputMethod = Output.getDefaultMethod();
	}

	public Task(CLMTFile file) throws TaskException {
		this(file.getName(), file.getInputStream());
	}
	
	public Task(String taskName, InputStream is) throws TaskException {
		this(taskName);
		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities and DTDs are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = factory.newDocumentBuilder().parse(is);
			NodeList nodeList = document.getElementsByTagName("output");
			// Only a document with exactly one output element changes the output. A method value
			// other than text or xml, compared without case, keeps STDOUT, but the filename
			// attribute still applies to it.
			if (nodeList.getLength() == 1) {
				NamedNodeMap attributes = nodeList.item(0).getAttributes();
				Node method = attributes.getNamedItem("method");
				if (method.getNodeValue().compareToIgnoreCase("text") == 0) {
					outputMethod = new Output(OutputMethod.TEXT);
				} else if (method.getNodeValue().compareToIgnoreCase("xml") == 0) {
					outputMethod = new Output(OutputMethod.XML);
				}
				Node filename = attributes.getNamedItem("filename");
				if (filename != null) {
					outputMethod.setFilename(filename.getNodeValue().trim());
				}
			}

			nodeList = document.getElementsByTagName("description");
			if (nodeList.getLength() == 1) {
				// Takes the trimmed text of the first child node of the single description
				// element; two or more description elements are rejected.
				description = nodeList.item(0).getChildNodes().item(0).getTextContent().trim();
			} else if (nodeList.getLength() > 1) {
				throw new TaskException("Many description tags found");
			}
		
			// getElementsByTagName matches source elements at any depth, in document order; both
			// id and language are read, and the language must be one Source recognises.
			for (Node n : new INodeList(document.getElementsByTagName("source"))) {
				NamedNodeMap attributes = n.getAttributes();
				Node id = attributes.getNamedItem("id");
				Node languageName = attributes.getNamedItem("language");
				Source source = new Source(id.getNodeValue(), languageName.getNodeValue());
				this.source.add(source);
				for (Node dirNode : new INodeList(n.getChildNodes())) {
					// Only direct children named directory, file or properties are handled; other
					// children, including whitespace text nodes, are ignored.
					if (dirNode.getNodeName().compareTo("directory") == 0) {
						NamedNodeMap attr = dirNode.getAttributes();
						Node path = attr.getNamedItem("path");
						Node recursive = attr.getNamedItem("recursive");
						// Boolean.valueOf gives true only for the text true, ignoring case, so any
						// other value makes the directory non-recursive.
						Directory directory = new Directory(path.getNodeValue().trim(), Boolean.valueOf(recursive.getNodeValue()));
						source.addDirectory(directory);
						for (Node mask : new INodeList(dirNode.getChildNodes())) {
							String name = mask.getNodeName();
							// Masks are added in document order, and Directory drops any whose
							// pattern does not compile.
							if (name.compareTo("include") == 0 || name.compareTo("exclude") == 0) {
								NamedNodeMap maskAttributes = mask.getAttributes();
								Node maskInfo = maskAttributes.getNamedItem("mask");
								Mask maskObj = new Mask(maskInfo.getNodeValue());
								if (name.compareTo("include") == 0) {
									directory.addIncludeMask(maskObj);
								} else if (name.compareTo("exclude") == 0) {
									directory.addExcludeMask(maskObj);
								}
							}
						}
					} else if (dirNode.getNodeName().compareTo("file") == 0) {
						NamedNodeMap attr = dirNode.getAttributes();
						Node filename = attr.getNamedItem("name");
						Filename f = new Filename(filename.getNodeValue().trim());
						source.addFile(f);
					} else if (dirNode.getNodeName().compareTo("properties") == 0) {
						// Each child of properties is one entry whose Key and value children,
						// matched with this exact case, give the pair. If a name repeats, the last
						// one wins, and an entry missing either is skipped.
						for (Node child : new INodeList(dirNode.getChildNodes())) {
							INodeList paramNodes = new INodeList(child.getChildNodes());
							String key = null, value = null;
							for (Node param : paramNodes) {
								if (param.getNodeName().compareTo("Key") == 0) {
									key = param.getFirstChild().getTextContent().trim();
								}
								if (param.getNodeName().compareTo("value") == 0) {
									value = param.getFirstChild().getTextContent().trim();
								}
							}
							if (key != null && value != null) {
								source.getProperties().add(key, value);
							}
						}
					}
				}
			}
			nodeList = document.getElementsByTagName("calculation");
			Calculation calculation;
			// Calculations keep document order; the ids attribute is trimmed but not split here.
			for (int i = 0; i < nodeList.getLength(); i++) {
				NamedNodeMap attributes = nodeList.item(i).getAttributes();
				Node name = attributes.getNamedItem("name");
				Node ids = attributes.getNamedItem("ids");
				calculation = new Calculation(name.getNodeValue(), ids.getNodeValue().trim());
				calculations.add(calculation);
			}
		} catch (ParserConfigurationException e) {
			throw new TaskException("Could not initialise XML parser - " + e.getMessage());
		} catch (IOException e) {
			throw new TaskException("Cannot read the XML input - " + e.getMessage());
		} catch (SAXException e) {
			throw new TaskException("Error in XML parsing (SAX) - " + e.getMessage());
		}
	}

	public void addSources(Source source) {
		this.source.add(source);
	}

	public Source[] getSources() {
		return source.toArray(new Source[0]);
	}
	
	public int getSourcesCount() {
		return source.size();
	}

	public void addCalculation(Calculation calculation) {
		calculations.add(calculation);
	}

	public Calculation[] getCalculations() {
		return calculations.toArray(new Calculation[0]);
	}

	public int getCalculationCount() {
		return calculations.size();
	}

	public Output getOutputMethod() {
		return outputMethod;
	}

	public long getFileCount() {
		long count = 0L;
		for (Source s : source) {
			count += s.getFileCount();
		}
		return count;
	}
	
	/**
	 * Concatenates each source's files in source order, which also fills each source's file cache.
	 */
	public CLMTFile[] getFiles() {
		List<CLMTFile> list = new ArrayList<CLMTFile>();
		for (Source s : source) {
			list.addAll(Arrays.asList(s.getFiles()));
		}
		return list.toArray(new CLMTFile[0]);
	}

	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}

	public void toIXR() {
		Cache cache = Cache.getInstance();
		// Cache.add clears its in-memory map before parsing each source, so after this loop memory
		// holds only the last source's documents. Earlier ones can be read back only from disk,
		// when disk storage is enabled.
		for (Source s : source) {
			cache.add(s);
		}
	}

	/**
	 * Finds the source with the Id specified.
	 * 
	 * @param srcId
	 * @return null if the id is not found.
	 */
	public Source getSourceById(String srcId) {
		// Ids are compared exactly, and if ids repeat, the first matching source is returned.
		for (Source s : source) {
			if (s.getId().compareTo(srcId) == 0) {
				return s;
			}
		}
		return null;
	}
}
