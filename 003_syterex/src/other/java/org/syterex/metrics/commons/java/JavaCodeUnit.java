/*
 * Turns the XML description of one Java source file into the model. Classes, enumerations, the
 * namespace and interfaces are built in that order, each from every matching element anywhere in
 * the document. All their methods are then pooled into one array. Each built node receives this
 * code unit, and names are later resolved through it. The namespace is set only after the classes
 * and enumerations exist, so their constructors must not ask for names. The count getters report
 * the lengths of these arrays.
 */
package org.syterex.metrics.commons.java;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Enumeration;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Namespace;
import org.syterex.util.INodeList;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class JavaCodeUnit extends CodeUnit {
    /**
     * Namespace
     */
    private Namespace namespace = null;
    /**
     * Classes which are defined in this file.
     */
    private Clazz[] classes = null;
    /**
     * Enumerations which are defined in this file.
     */
    private Enumeration[] enums = null;
    /**
     * Interfaces which are defined in this file.
     */
    private Interface[] ifaces = null;
    
    /**
     * All methods
     */
    private Method[] methods = null;

    public JavaCodeUnit(Document infoXML, Source source){
        super(infoXML, source);
        // First get information for the classes
		INodeList cls = new INodeList(infoXML.getElementsByTagName("class"));
                List<Clazz> vClasses = new ArrayList<Clazz>();
		for (Node cl:cls)
			vClasses.add(new JavaClazz(this, cl));
		classes = vClasses.toArray(new JavaClazz[0]);
                //second get information for the enumerations
                cls = new INodeList(infoXML.getElementsByTagName("enumeration"));
                List<Enumeration> vEnums = new ArrayList<Enumeration>();
		for (Node cl:cls)
			vEnums.add(new JavaEnumeration(this, cl));
		enums = vEnums.toArray(new JavaEnumeration[0]);
                // third get information for Namespace
                Node current_node = infoXML.getElementsByTagName("namespace").item(0);
                // Without a namespace element, a detached empty one is created, so namespace is
                // never null. JavaNamespace then keeps its default package text and has no
                // imports.
                if(current_node == null)
                    //create pseudo Namespace !
                    namespace = new JavaNamespace(this,infoXML.createElement("namespace"));
                else
                    namespace = new JavaNamespace(this,current_node);
                // fourth get information for the interfaces
                cls = new INodeList(infoXML.getElementsByTagName("interface"));
               List<Interface> vInterface =new ArrayList<Interface>();
		for (Node cl:cls)
			vInterface.add(new JavaInterface(this,cl));
		this.ifaces=vInterface.toArray(new Interface[0]);
                //determinate methods
               List<Method> vMethods = new ArrayList<Method>();
               for(Clazz clas:classes)vMethods.addAll(Arrays.asList(clas.getMethods()));
               for(Enumeration en:enums)vMethods.addAll(Arrays.asList(en.getMethods()));
               for(Interface iface:ifaces)vMethods.addAll(Arrays.asList(iface.getMethods()));
               methods = vMethods.toArray(new Method[0]);
    }

	//Returns the name of the file
	@Override
	public String getFilename()
	{return filename;}

	/**
	 * Returns the file name prefixed with the package path,
	 * e.g. package foo.bar and file Baz.java give foo/bar/Baz.java.
	 */
	@Override
	public String getCanonicalName()
	{
		return namespace.getModuleName().replace('.', '/')+'/'+ (new File(filename)).getName();
	}
	@Override
	public Namespace getNamespace()
	{return namespace;}
	@Override
	public int getLineCount()
	{return lines;}
    public int getCommentCount()
            {return locom;}
	@Override
	public int getLinesOfCode()
	{ return loc;}
    @Override
    public Document getDocumentXML(){ return xml; }
    @Override
    public Clazz[]getClasses()
    { return classes; }
    /**
     * The count includes nested classes, because the tag search found them as well.
     */
    @Override
    public int getClassCount()
    { return classes.length; }
    @Override
    public Enumeration[]getEnumerations()
    { return enums; }
    @Override
    public int getEnumerationCount()
    { return enums.length; }
    @Override
    public Interface[] getInterfaces()
    { return ifaces; }
    @Override
    public int getInterfaceCount()
    {return ifaces.length;}

    @Override
    public int getMethodCount() {return methods.length; }

    @Override
    public Method[] getMethods() {
        return methods;
    }

}
