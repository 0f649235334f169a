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
 * @brief Abstract class for code unit entities.
 *
 */
public abstract class CodeUnit {

    protected Node unitNode;
    protected Document xml;
    protected Language language;
    protected String filename;
    protected String version;
    protected int lines;
    protected int locom;
    protected int loc;
    protected Source source;

    /**
     * Reads all shared metrics from the attributes of the document's first child. That child must
     * be the unit element itself: a leading comment or processing instruction would be read in its
     * place.
     */
    protected CodeUnit(final Document xml, final Source source) {
        this.xml = xml;
        this.source = source;
        this.unitNode = this.xml.getFirstChild();
        // Gets the programming language 
        final LanguageFactory languageFactory = LanguageFactory.getLanguageFactory();
        final String languageName = XMLUtil.getAttribute(unitNode, "language");
        language = languageFactory.getLanguage(languageName);
        // Gets file name
        filename = XMLUtil.getAttribute(unitNode, "filename").trim();
        // Gets total line count
        lines = Integer.valueOf(XMLUtil.getAttribute(unitNode, "lines").trim());
        // Gets line count for comments
        locom = Integer.valueOf(XMLUtil.getAttribute(unitNode, "linesOfComments").trim());
        // Gets line count for actual code
        loc = Integer.valueOf(XMLUtil.getAttribute(unitNode, "linesOfCode").trim());
        // Get version attribute
        version = XMLUtil.getAttribute(unitNode, "version").trim();
    }

    public Document getDocumentXML() {
        return xml;
    }

    public Source getSource() {
        return source;
    }

    public Node getUnitNode() {
        return unitNode;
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
     * Gets an array of types whithin the code unit; useful for OOP languages
     * @return array of types
     */
    public Type[] getTypes() {
        // Types are listed as classes first, then enumerations, then interfaces. Structs are not
        // included. A subclass that returns empty arrays yields an empty result.
        final List<Type> typeList = new ArrayList<>();

        Clazz[] classes = getClasses();
        for (Clazz clazz : classes) {
            typeList.add(clazz.getType());
        }
        Enumeration[] enumerations = getEnumerations();
        for (Enumeration enumeration : enumerations) {
            typeList.add(enumeration.getType());
        }
        Interface[] interfaces = getInterfaces();
        for (Interface i : interfaces) {
            typeList.add(i.getType());
        }

        return typeList.toArray(new Type[0]);
    }

    /**
     * Get classes whithin the code unit.
     *
     * @return array of classes
     */
    public abstract Clazz[] getClasses();

    public abstract Struct[] getStructs();

    public abstract int getStructCount();

    /**
     * Get number of classes whithin the code unit.
     *
     * @return number of classes
     */
    public abstract int getClassCount();

    /**
     * Get a list of methods whithin the code unit.
     * @return array of Method
     */
    public abstract Method[] getMethods();

    /**
     * Get number of methods whithin the code unit.
     * @return number of methods
     */
    public abstract int getMethodCount();

    public abstract Interface[] getInterfaces();

    public abstract int getInterfaceCount();

    public abstract Enumeration[] getEnumerations();

    public abstract int getEnumerationCount();

    /**
     * Get namespace of unit.
     *
     * @return namespace
     */
    public abstract Namespace getNamespace();

    public abstract String getCanonicalName();
}
