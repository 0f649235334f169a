package org.syterex.util;

import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wraps a DOM NodeList so it can be walked with a for-each loop.
 */
public class INodeList implements Iterable<Node> {

    private NodeList nodeList;

    public INodeList(NodeList list) {
        nodeList = list;
    }

    @Override
    public Iterator<Node> iterator() {
        return new NodeListIterator(nodeList);
    }

    public int getLength() {
        return nodeList.getLength();
    }

    class NodeListIterator implements Iterator<Node> {

        private int index = 0;
        private int length;
        private NodeList nodeList;

        public NodeListIterator(NodeList nodeList) {
            this.nodeList = nodeList;
            // Length is read once here; later changes to a live list do not affect hasNext.
            length = nodeList.getLength();
        }

        @Override
        public boolean hasNext() {
            return index < length;
        }

        @Override
        public Node next() {
            Node retVal = nodeList.item(index);
            index++;
            return retVal;
        }

        @Override
        public void remove() {
        }
    }
}
