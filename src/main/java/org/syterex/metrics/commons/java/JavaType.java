/*
 * Models a Java type: its name, the names of its generic parameters and its direct supertypes. The
 * public constructor reads the "name", "parameters" and "extends" children of an XML node; each
 * parameter and each extended type becomes a nested JavaType. If no supertype is declared, it adds
 * a java.lang.Object supertype built by the private constructor, which tries to load the named
 * class through reflection. getName renders the name followed by the parameter names in angle
 * brackets.
 */
package org.syterex.metrics.commons.java;

import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Type;
import org.syterex.util.INodeList;
import org.w3c.dom.Node;

public class JavaType extends CodeUnitNode implements Type {

    /**
     * Type Name
     */
    private String name;
    
    /**
     * List of Type Parameters
     */
    private List<String> params;

    /**
     * Super Types
     */
    private Type[] superTypes;
    
    
    /**
     * Builds a type from a bare name, and node may be null. On a successful Class.forName it adds
     * one entry per type parameter and one supertype from the superclass's simple name, which
     * recurses into this constructor. On ClassNotFoundException it logs a warning and leaves both
     * lists empty.
     */
    private JavaType(CodeUnit codeUnit, Node node, String name) {
        super(codeUnit, node);
        this.name = name;
        this.superTypes = new JavaType[0];
        this.params = new ArrayList<String>();
        // Skipping java.lang.Object stops the recursion, so that type keeps zero supertypes and
        // hasSuperTypes returns false for it.
        if (name.compareTo("java.lang.Object")!=0) {
            try {
                Class<?> c = Class.forName(name);
                for (TypeVariable<?> tv:c.getTypeParameters()) {
                    params.add(tv.getClass().getSimpleName());
                }
                this.superTypes = new JavaType[] { new JavaType(codeUnit,null, c.getSuperclass().getSimpleName()) };
            } catch (ClassNotFoundException e) {
                logger.warning("JavaType(CodeUnit,Node,String) - "+e);
            }
        }
    }
    
    /**
     * Constructor
     * 
     * @param codeUnit
     * @param node
     */
    public JavaType(CodeUnit codeUnit, Node node) {
        super(codeUnit, node);
        this.params = new ArrayList<String>();
        this.name = null;
        this.superTypes = new JavaType[0];
        // The name comes from the trimmed first child of the "name" element. A later "name"
        // element overwrites an earlier one, and if none exists the name stays null.
        for (Node n : new INodeList(this.node.getChildNodes())) {
            if (n.getNodeName().compareTo("name") == 0) {
                this.name = n.getFirstChild().getNodeValue().trim();
            }
            if (n.getNodeName().compareTo("parameters") == 0) {
                // Only the rendered string of each nested parameter type is kept; for example, a
                // nested List with parameter Integer is stored as "List<Integer>".
                for (Node pn : new INodeList(n.getChildNodes())) {
                    for ( Node pnt : new INodeList(pn.getChildNodes()) ) {
                        if (pnt.getNodeName().compareTo("type") == 0) {
                            params.add(new JavaType(this.codeUnit,pnt).getName());
                        }
                    }
                }
            }
        }
        List<Type> superType = new ArrayList<Type>();
        // A second pass over the same children gathers every "type" under every "extends", so
        // several extended types give several supertypes.
        for ( Node n : new INodeList(this.node.getChildNodes()) ) {
            if ( n.getNodeName().compareTo("extends")==0 ) {
                for ( Node tn : new INodeList(n.getChildNodes()) ) {
                    if (tn.getNodeName().compareTo("type")==0) {
                        superType.add(new JavaType(codeUnit,tn));
                    }
                }
            }
        }
        // The fallback keeps superTypes non-empty for parsed types.
        if (superType.size()==0) {
            superType.add( new JavaType(this.codeUnit,null,"java.lang.Object") );
        }
        this.superTypes = superType.toArray(new Type[0]);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.commons.Type#getSimpleName()
     */
    public String getSimpleName() {
        // Returns the raw name without parameters, which may be null.
        return this.name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.commons.Type#getName()
     */
    public String getName() {
        // A placeholder string is returned instead of null when no name element was found.
        if (this.name==null) {
            return "*** No name found for type ***";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        // For example, name "Map" with params ["String","Integer"] renders as
        // "Map<String,Integer>", and with no params just "Map".
        if (this.params.size() > 0) {
            sb.append("<");
            for(int i=0;i<this.params.size();i++) {
                sb.append(this.params.get(i));
                if (i!=this.params.size()-1) {
                    sb.append(",");
                }
            }
            sb.append(">");
        }
        return sb.toString();        
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.syterex.metrics.commons.Type#getSuperTypes()
     */
    public Type[] getSuperTypes() {
        return this.superTypes;
    }
    
    /*
     * (non-Javadoc, overridden)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return getName();
    }
    
    public boolean hasSuperTypes() {
        return superTypes.length>0;
    }
}
