package org.syterex.metrics.commons;

import java.util.ArrayList;
import java.util.List;

import org.syterex.configuration.Source;
import org.syterex.languages.Language;
import org.syterex.languages.LanguageFactory;
import org.syterex.util.XMLUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * CodeUnit associates a Document with a Language.
 */
public abstract class CodeUnit {
    /**
     * The getters below never re-read the XML; every value is taken once in the constructor.
     */
    protected Node unitNode;
    protected Document xml;
    protected Language language;
    protected String filename;
    protected String version;
    protected int lines;
    protected int locom;
    protected int loc;
    protected Source source;

    protected CodeUnit(Document xml, Source source) {
        this.xml = xml;
        this.source = source;
        // The root element must be the document's first child, since every attribute below is read
        // from it.
        unitNode = this.xml.getFirstChild();
        // The language comes from the document's language attribute, not from the Source.
        language = LanguageFactory.getLanguageFactory().getLanguage(
                XMLUtil.getAttribute(unitNode, "language"));
        filename = (XMLUtil.getAttribute(unitNode, "filename")).trim();

        // Integer.valueOf throws NumberFormatException if a count attribute is not a whole number
        // after trimming.
        lines = Integer
                .valueOf(XMLUtil.getAttribute(unitNode, "lines").trim());
        locom = Integer.valueOf(XMLUtil.getAttribute(unitNode,
                "linesOfComments").trim());
        loc = Integer.valueOf(XMLUtil.getAttribute(unitNode, "linesOfCode")
                .trim());

        version = XMLUtil.getAttribute(unitNode, "version").trim();
    }

    public Document getDocumentXML() {
        return xml;
    }

    public Source getSource() {
        return source;
    }

    public Node getUnitNode() {
        return this.unitNode;
    }

    public Language getLanguage() {
        return language;
    }

    public int getLinesOfCode() {
        return loc;
    }

    public int getLineCount() {
        return lines;
    }

    public int getLinesOfComments() {
        return locom;
    }

    public String getFilename() {
        return filename;
    }

    public String getVersion() {
        return version;
    }

    /**
     *  <p>
     * Return Type objects for each class, enum, and interface in entity.
     * </p>
     * 
     * <p>
     * Each call to this method results in the entity's list of type objects being
     * reassembled.
     * </p>
     * 
     * @return an array of type objects
     */
    public Type[] getTypes() {
        // A new list is built on each call, in the order classes, then enumerations, then
        // interfaces. For example, 2 classes and 1 interface give three Types in that order.
        List<Type> list = new ArrayList<Type>();
        Clazz[] classes = getClasses();
        for (Clazz clazz : classes)
            list.add(clazz.getType());
        Enumeration[] enums = getEnumerations();
        for (Enumeration en : enums)
            list.add(en.getType());
        Interface[] ints = getInterfaces();
        for (Interface inter : ints)
            list.add(inter.getType());

        // With no classes, enumerations or interfaces this is an empty array, not null.
        return list.toArray(new Type[0]);
    }

    /**
     * Get the list of classes in this entity.
     *
     * @return an array of Class objects
     */
    public abstract Clazz[] getClasses();
    
    /**
     * Retrieve the namespace block found in the source document. These are usually declarations of imports.
     *
     * @return the <code>NameSpace</code> element
     */
    public abstract Namespace getNamespace( );

    /**
     * Get the list of interfaces in this entity.
     *
     * @return an array of interface objects
     */
    public abstract Interface[] getInterfaces();

    /**
     * Get the number of interfaces in this entity.
     *
     * @return Number of interfaces in entity
     */
    public abstract int getInterfaceCount();
    
    /**
     * Retrieve an array of Enumeration objects.
     *
     * @return an array of enumeration objects
     */
    public abstract Enumeration[] getEnumerations( );

    public abstract int getEnumerationCount();
    
    public abstract String getCanonicalName();

    /**
     * Get the number of classes in this entity.
     *
     * @return Number of classes in entity
     */
    public abstract int getClassCount( );

    /**
     * Get methods for this <code>CodeUnit</code> object.
     * 
     * @return An array of methods.
     */
    public abstract Method[] getMethods();

    /**
     * Get the number of methods in this entity.
     * 
     * @return Number of methods in entity
     */
    public abstract int getMethodCount();

    

}
