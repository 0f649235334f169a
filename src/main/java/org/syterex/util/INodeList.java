/*
 * Wraps a DOM NodeList so it can drive a for-each loop. Each iterator call snapshots the list's
 * current nodes, while getLength reads the wrapped list live.
 */
package org.syterex.util;

import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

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
        private Node[] nodes;

        public NodeListIterator(NodeList nodeList) {
            // The nodes are copied here, so removing or moving them from a live list while
            // walking it skips none of them.
            nodes = new Node[nodeList.getLength()];
            for (int i = 0; i < nodes.length; i++) {
                nodes[i] = nodeList.item(i);
            }
        }

        @Override
        public boolean hasNext() {
            return index < nodes.length;
        }

        @Override
        public Node next() {
            // There is no bounds check, so calling next once hasNext is false throws
            // ArrayIndexOutOfBoundsException.
            Node retVal = nodes[index];
            index++;
            return retVal;
        }

        /**
         * Removal is a no-op that changes neither the snapshot nor the DOM.
         */
        @Override
        public void remove() {
        }
    }
}
