/*
 * Builds an interface model from one "interface" element, in the same way as the class and
 * enumeration builders. The "type" child sets the type. Inside "body", each "fields" group adds
 * its fields and each "method" becomes a JavaMethod whose parent is this interface. The collected
 * lists are frozen into arrays, so the getters return the same arrays on each call. The name
 * getters depend on the owning code unit's namespace being set first.
 */
package org.syterex.metrics.commons.java;

import java.util.ArrayList;
import java.util.List;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Field;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Type;
import org.syterex.util.INodeList;
import org.w3c.dom.Node;

public class JavaInterface extends CodeUnitNode implements Interface {
 /**
     * Type of the interface
     */
    private Type type = null;
    /**
     * Fields of the interface
     */
    private Field[] fields = null;
    /**
     * Methods of the interface
     */
    private Method[] methods = null;

    public JavaInterface(CodeUnit cu, Node n) {
        super(cu,n);
        // Create Memory for Member Variable ...
        List<Field> vFields = new ArrayList<Field>();
        List<Method> vMethods = new ArrayList<Method>();
        //Iterate Child Tags !
        for (Node child:new INodeList(node.getChildNodes()))
        {
            // A repeated "type" child overwrites the earlier one; with none, type stays null.
            if(child.getNodeName().compareTo("type")==0)
                //decode Type of Interface !
                type = new JavaType(codeUnit,child);
            if(child.getNodeName().compareTo("body")==0){
                //decode fields and methods from body
                for (Node inChild:new INodeList(child.getChildNodes()))
                {
                    // Fields from several "fields" groups end up in one flat list in document
                    // order; other body children are skipped.
                    if(inChild.getNodeName().compareTo("fields")==0){
                        //decode fields
                        Field[] fields = new JavaFields(codeUnit, inChild).getFields();
                        for(Field f:fields)
                            vFields.add(f);
                    }else if(inChild.getNodeName().compareTo("method")==0){
                        //decode method
                        vMethods.add(new JavaMethod(codeUnit, inChild, this));
                    }

                }
            }
        }
        // An interface with no body gets empty arrays, not null.
        this.fields  = vFields.toArray(new Field[0]);
        this.methods = vMethods.toArray(new Method[0]);

    }

    /**
     * Returns a message string for a node that is not an interface. Otherwise package a.b with
     * type Shape gives a.b.Shape, and an empty package gives Shape alone.
     */
    public String getName() {
       if(node.getNodeName().compareTo("interface")!=0)
            return node.getNodeName() + " is not an interface Node";
        if(codeUnit.getNamespace().getModuleName().compareTo("")!=0)
            return codeUnit.getNamespace().getModuleName()+"."+getType().getName();
        else
            return getType().getName();
    }
    /**
     * Uses the type's simple name, but still puts a non-empty package in front.
     */
    public String getSimpleName() {
         if(codeUnit.getNamespace().getModuleName().compareTo("")!=0)
            return codeUnit.getNamespace().getModuleName()+"."+getType().getSimpleName();
        else
            return getType().getSimpleName();
    }
    public Field[] getFields() {
        return fields;
    }

    public Type getType() {
        return type;
    }

    public Method[] getMethods(){ return methods;}

    @Override
    public String toString(){ return getName(); }

}
