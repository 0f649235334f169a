/*
 * Models one method element and records which class, interface or enumeration declared it. Each
 * public constructor records that parent and leaves the parsing to the private constructor, which
 * reads the "declaration" and "modifiers" children. Each public constructor sets just one parent
 * field, and the isParent checks and getSignature rely on that.
 */
package org.syterex.metrics.commons.java;

import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Declaration;
import org.syterex.metrics.commons.Enumeration;
import org.syterex.metrics.commons.FormalParameter;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Modifier;
import org.syterex.util.INodeList;
import org.w3c.dom.Node;

/**
 * implements a {@link Method} interface for java.
 * 
 */
public class JavaMethod extends CodeUnitNode implements Method {

    /**
     * Only one of these three is set, by whichever public constructor built the method.
     */
    private Interface ifc = null;
    private Clazz clazz = null;
    private Enumeration en = null;
    private Modifier[] modifiers;
    private Declaration decl = null;

   public JavaMethod(CodeUnit cu, Node n, JavaEnumeration en) {
       this(cu,n);
       this.en = en;
   }

   public JavaMethod(CodeUnit cu, Node n, JavaInterface ifc) {
        this(cu,n);
        this.ifc = ifc;
    }

    public JavaMethod(CodeUnit cu, Node n, JavaClazz clazz) {
        this(cu,n);
        this.clazz = clazz;
    }

    private JavaMethod(CodeUnit cu, Node n) {
        super(cu, n);
        // Defaults to an empty array, so a method without a modifiers child still gives
        // getSignature a list to loop over.
        modifiers = new Modifier[0];
        for (Node child:new INodeList(node.getChildNodes()))
        {
            if(child.getNodeName().compareTo("declaration")==0){
                //decode declaration
                decl = new JavaDeclaration(codeUnit, child);
            }
            if(child.getNodeName().compareTo("modifiers")==0){
                //decode modifiers
                modifiers = new JavaModifiers(codeUnit, child).getModifiers();
            }
        }
    }

    public boolean isParentClass() {
        return clazz!=null;
    }

    public boolean isParentEnumeration(){
        return en!=null;
    }
    public boolean isParentInterface(){
        return ifc!=null;
    }

    public Clazz getParentClass() {
        return clazz;
    }

    public Enumeration getParentEnumeration(){
        return en;
    }
    public Interface getParentInterface()
    {
        return ifc;
    }

    public Modifier[] getModifiers() {
        return modifiers;
    }

    public String getName() {
        return decl.getName();
    }

    /**
     * Builds the signature from the parent's simple name, a dot, each modifier followed by a
     * space, the method name, and the parameters as type and name, joined by commas.
     */
    public String getSignature() {
        StringBuilder sb = new StringBuilder();
        // add parent ...
        if(isParentClass())
            sb.append(clazz.getSimpleName());
        else if(isParentInterface())
            sb.append(ifc.getSimpleName());
        else if(isParentEnumeration())
            sb.append(en.getSimpleName());
        sb.append(".");
        for(Modifier m: modifiers)
            sb.append(m.getName()).append(" ");
        sb.append(decl.getName()).append("(");
        for(FormalParameter fp:decl.getFormalParameters())
        {
            sb.append(fp.getType().toString()).append(" ");
            sb.append(fp.getName()).append(",");
        }
        // drop the trailing comma after the last parameter
        int end = sb.charAt(sb.length()-1)==',' ? sb.length()-1 : sb.length();
        // With parameters, the last character is a comma and is cut off, so bar(int x,String y,
        // becomes bar(int x,String y). With no parameters, the last character is "(", which is
        // kept, giving bar().
        return sb.subSequence(0, end)+")";
    }

    @Override
    public String toString(){return getSignature();}




}
