/*
 * Gathers the "modifier" children of a modifiers element into JavaModifier objects in document
 * order. This happens only when XMLUtil.inspectNode accepts the node as modifiers; otherwise the
 * result is empty.
 */
package org.syterex.metrics.commons.java;

import java.util.ArrayList;
import java.util.List;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Modifier;
import org.syterex.metrics.commons.Modifiers;
import org.syterex.util.INodeList;
import org.syterex.util.XMLUtil;
import org.w3c.dom.Node;

public class JavaModifiers extends CodeUnitNode implements Modifiers {

    private List<Modifier> modifierList = new ArrayList<Modifier>();

    public JavaModifiers(CodeUnit cu, Node n) {
       super(cu, n);
       if(XMLUtil.inspectNode(n, "modifiers", true))
       {
           for (Node child:new INodeList(n.getChildNodes()))
           {
               if(child.getNodeName().compareTo("modifier")==0)
                   modifierList.add(new JavaModifier(cu, child));
           }
       }
    }

    /**
     * Returns a new array on each call, empty when nothing was collected.
     */
    public Modifier[] getModifiers() 
    {
        return modifierList.toArray(new Modifier[0]);
    }



}
