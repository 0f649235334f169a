/*
 * Reads a declaration element. The "name" child gives the declared name. Each "formal-parameter"
 * inside "formal-parameters" becomes a JavaFormalParameter, kept in document order.
 */
package org.syterex.metrics.commons.java;

import java.util.ArrayList;
import java.util.List;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Declaration;
import org.syterex.metrics.commons.FormalParameter;
import org.syterex.util.INodeList;
import org.w3c.dom.Node;

public class JavaDeclaration extends CodeUnitNode implements Declaration {

    /**
     * declared name
     */
    private String name;
    /**
     * formal parameters of the method if method
     */
    private JavaFormalParameter[] fparams;
    public JavaDeclaration(CodeUnit cu, Node n) {
        super(cu, n);
        List<JavaFormalParameter> vparams = new ArrayList<JavaFormalParameter>();
        for (Node child:new INodeList(node.getChildNodes())){
            // The name is the trimmed text of the name element's first child. If several name
            // elements exist, the last wins; with none, the name stays null.
            if(child.getNodeName().compareTo("name")==0)
                 name = child.getFirstChild().getTextContent().trim();
            if(child.getNodeName().compareTo("formal-parameters")==0){
                for(Node inChild:new INodeList(child.getChildNodes())){
                    if(inChild.getNodeName().compareTo("formal-parameter")==0)
                        vparams.add(new JavaFormalParameter(cu, inChild));
                }
            }
        }
        // A declaration without parameters, such as a field, gets an empty array.
        fparams= vparams.toArray(new JavaFormalParameter[0]);
    }

   @Override
   public String getName()
   { return name; }

    public FormalParameter[] getFormalParameters() {
        return fparams;
    }



}
