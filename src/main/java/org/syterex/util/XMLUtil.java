/*
 * Static helpers for building and checking W3C DOM trees and writing a whole document out as
 * indented UTF-8 XML. Callers build elements, text wrappers and attributes from one Document,
 * attach them with append, then pass the finished Document to writeDocument, which reports success
 * as a boolean.
 */
package org.syterex.util;

import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.syterex.configuration.logging.CLMTLogger;
import org.syterex.configuration.properties.CLMTProperties;
import org.syterex.io.CLMTFile;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class XMLUtil {

	static public boolean inspectNode(Node node, String nodeName,
			boolean shouldHaveChildren) {

		// Exact, case-sensitive name match; a childless node named "item" checked with
		// shouldHaveChildren true gives false, and with false gives true.
		if (node.getNodeName().compareTo(nodeName) == 0) {
			if (shouldHaveChildren) {
				return node.hasChildNodes();
			} else {
				return true;
			}
		}

		return false;
	}

	static public Node createTextNode(Document document, String elementName,
			String nodeValue) {

		// Returns the wrapper element rather than the text node, so ("title", "Hi") gives
		// <title>Hi</title>.
		Element element = document.createElement(elementName);
		Text textNode = document.createTextNode(nodeValue);
		element.appendChild(textNode);

		return element;
	}

	static public String getAttribute(Node node, String attributeName) {

		// The node must be an element that carries this attribute, because the lookup result is
		// used without a check.
		Node namedItem = node.getAttributes().getNamedItem(attributeName);

		return namedItem.getNodeValue();
	}

	static public boolean writeDocument(Document document, CLMTFile file) {

		return writeDocument(document, file.getOutputStream());

	}

	static public boolean writeDocument(Document document, OutputStream stream) {

		CLMTLogger log = CLMTProperties.getInstance().getLogger();
		try {

			// Prepare the DOM document for writing
			Source source = new DOMSource(document);

			// Prepare the output stream
			Result result = new StreamResult(stream);

			// Write the DOM document to the stream
			Transformer xformer = TransformerFactory.newInstance()
					.newTransformer();
			// The stream is not closed here, so closing it stays with the caller.
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			xformer.transform(source, result);

			return true;
		} catch (TransformerConfigurationException e) {
			log.warning("cannot write document " + e.getMessage());
		} catch (TransformerException e) {
			log.warning("cannot write document " + e.getMessage());
		}

		return false;
	}

	static public void append(Node parent, Node subnodes[]) {

		for (Node child : subnodes) {
			// Null entries are skipped, and the rest are appended in array order.
			if (child != null) {
				parent.appendChild(child);
			}
		}

	}

	static public void addAttribute(Element element, Document document,
			String name, String attributeValue) {

		NamedNodeMap attrs = element.getAttributes();
		Attr attr = document.createAttribute(name);
		attr.setValue(attributeValue);
		// Replaces any existing attribute of the same name.
		attrs.setNamedItem(attr);
	}

}
