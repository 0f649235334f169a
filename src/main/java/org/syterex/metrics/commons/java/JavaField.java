/*
 * Models one field declaration. Its "modifiers", "type" and "declaration" children are decoded in
 * a single pass, and the field's name is taken from the declaration.
 */
package org.syterex.metrics.commons.java;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Declaration;
import org.syterex.metrics.commons.Field;
import org.syterex.metrics.commons.Modifier;
import org.syterex.metrics.commons.Type;
import org.syterex.util.INodeList;
import org.w3c.dom.Node;

/**
 * implements a {@link Field} interface for java.
 * 
 */
public class JavaField extends CodeUnitNode implements Field {

    private Modifier[] modifiers;
    private Type type;
    private Declaration decl;

    public JavaField(CodeUnit cu, Node n) {
        super(cu, n);
        for (Node child:new INodeList(n.getChildNodes()))
        {
            // Without a modifiers child, modifiers stays null rather than an empty array. A
            // repeated child overwrites the earlier one.
            if(child.getNodeName().compareTo("modifiers")==0)
              // decode modifiers
              modifiers = new JavaModifiers(cu,child).getModifiers();
            else if (child.getNodeName().compareTo("type")==0)
                //decode type
                type = new JavaType(codeUnit, child);
            else if (child.getNodeName().compareTo("declaration")==0)
                //decode declaration
                decl = new JavaDeclaration(codeUnit, child);
        }
    }

    public Type getType() {
        return type;
    }

    public Modifier[] getModifiers() {
       return modifiers;
    }

    /**
     * Delegates to the declaration, so the field element needs a declaration child.
     */
    public String getName() {
        return decl.getName();
    }

}
