/*
 * Merges field declarations under each body element. Every direct "fields" child of a body is
 * detached, its "field" children are moved into one new "fields" element, and that element is
 * appended as the body's last child.
 */
package org.syterex.languages.ixr;

import org.syterex.util.INodeList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FieldOptimizerAction implements OptimizerAction {

    @Override
    public void optimize(Document doc) {
        // iterate body elements
        for (Node body : new INodeList(doc.getElementsByTagName("body"))) {
            Element fields = doc.createElement("fields");
            // iterate all nodes
            for (Node node : new INodeList(body.getChildNodes())) {
                if (node.getNodeName().compareTo("fields") == 0) {
                    node.getParentNode().removeChild(node);
                    for (Node field : new INodeList(node.getChildNodes())) {
                        if (field.getNodeName().compareTo("field") == 0) {
                            fields.appendChild(field);
                        }
                    }
                }
            }
            // Appended even when no group was found, so each body gets a trailing "fields" element
            // that is empty when nothing was collected.
            body.appendChild(fields);
        }
    }
}
