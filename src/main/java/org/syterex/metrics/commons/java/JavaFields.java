/*
 * Collects the "field" children of a fields group as JavaField objects in document order. This
 * happens only when XMLUtil.inspectNode accepts the node as a fields element; otherwise the list
 * stays empty.
 */
package org.syterex.metrics.commons.java;

import java.util.ArrayList;
import java.util.List;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Field;
import org.syterex.metrics.commons.Fields;
import org.syterex.util.INodeList;
import org.syterex.util.XMLUtil;
import org.w3c.dom.Node;

public class JavaFields extends CodeUnitNode implements Fields {

    private List<Field> fields = new ArrayList<Field>();

    public JavaFields(CodeUnit cu, Node n) {
        super(cu, n);
        if (XMLUtil.inspectNode(n, "fields",true)) {
            for (Node child:new INodeList(n.getChildNodes()))
            {
                if(child.getNodeName().compareTo("field")==0)
                    //decode field
                    fields.add(new JavaField(cu, child));
            }
        }
    }

    /**
     * Each call builds a new array from the list.
     */
    public Field[] getFields() {
        return fields.toArray(new Field[0]);
    }



}
