/*
 * Models one method parameter: the "name" child gives the trimmed name, and the "type" child is
 * decoded into a JavaType.
 */
package org.syterex.metrics.commons.java;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.FormalParameter;
import org.syterex.metrics.commons.Type;
import org.syterex.util.INodeList;
import org.w3c.dom.Node;

public class JavaFormalParameter extends CodeUnitNode implements FormalParameter {

    private Type type;
    private String name;

    public JavaFormalParameter(CodeUnit cu, Node n) {
        super(cu, n);
        for (Node child:new INodeList(n.getChildNodes()))
        {
            // The name is the node value of the name element's first child, which for a text child
            // is its text. Without a name child, it stays null.
            if(child.getNodeName().compareTo("name")==0)
                name = child.getFirstChild().getNodeValue().trim();
            if (child.getNodeName().compareTo("type") == 0) {
                // decode type!
                type = new JavaType(cu, child);
            }
        }
    }

    
    public Type getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }



}
