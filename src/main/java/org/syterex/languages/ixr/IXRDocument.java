/*
 * Builds the pieces of an IXR tree from one DOM document: unit, namespace, modifier, type,
 * variable, field, operator and attribute elements. Each node is created by the wrapped document
 * but left unattached, so callers insert it into the tree themselves. Small leaf elements holding
 * a text value come from createElement (reached through createNode), and getModifiers emits one
 * element per flag through the private getModifier helper.
 */
package org.syterex.languages.ixr;

import org.syterex.io.CLMTFile;
import org.syterex.languages.Language;
import org.syterex.languages.LanguageFactory;
import japa.parser.ast.body.ModifierSet;
import org.syterex.languages.statistics.Statistics;
import org.syterex.util.XMLUtil;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IXRDocument {

    /**
     * Owner of every node created here; the returned nodes belong to this document and are meant
     * to be inserted into it.
     */
    private Document xml;

    public IXRDocument(Document xml) {
        this.xml = xml;
    }

    /**
     * Reads the whole file through Statistics, which counts total, comment and code lines using
     * the comment markers of the language looked up by name. Those counts, the absolute path, the
     * language name and the version become attributes of a new unit element.
     */
    public Node createUnitNode(CLMTFile file, String langname, String version) {
        Language lang = LanguageFactory.getLanguageFactory().getLanguage(langname);
        Statistics stats = new Statistics(file.getInputStream(), lang);

        Element unit = xml.createElement("unit");
        XMLUtil.addAttribute(unit, xml, "filename", file.getAbsolutePath());
        XMLUtil.addAttribute(unit, xml, "language", langname);
        XMLUtil.addAttribute(unit, xml, "lines", String.valueOf(stats.getTotalLines()));
        XMLUtil.addAttribute(unit, xml, "linesOfComments", String.valueOf(stats.getLOCOM()));
        XMLUtil.addAttribute(unit, xml, "linesOfCode", String.valueOf(stats.getLOC()));
        XMLUtil.addAttribute(unit, xml, "version", version);

        return unit;
    }

    /**
     * Same as the two-argument form with no package, so the namespace holds only import elements.
     */
    public Node createNamespaceNode(Import[] imports) {
        return createNamespaceNode(null, imports);
    }

    public Node createNamespaceNode(String packagename, Import[] imports) {
        Element namespace = xml.createElement("namespace");

        // A null package name leaves out the package element; the import elements still follow.
        if (packagename != null) {
            Element elPackage = xml.createElement("package");
            elPackage.appendChild(xml.createTextNode(packagename));
            namespace.appendChild(elPackage);
        }

        for (Import imp : imports) {
            Element elImp = xml.createElement("import");
            elImp.appendChild(xml.createTextNode(imp.getName()));

            // Only static imports get the attribute, set to "true"; ordinary imports carry none.
            if (imp.isStatic()) {
                Attr attr = xml.createAttribute("static");
                attr.setNodeValue("true");
                elImp.setAttributeNode(attr);
            }

            namespace.appendChild(elImp);
        }

        return namespace;
    }

    /**
     * Emits one modifier element per flag set in the bit mask, in this fixed order whatever order
     * the source used. For example public static final gives public, static, final, and a mask of
     * 0 yields an empty modifiers element.
     */
    public Node getModifiers(int mod) {
        Node modifiers = xml.createElement("modifiers");

        if (ModifierSet.isPublic(mod)) {
            modifiers.appendChild(getModifier("public"));
        }

        if (ModifierSet.isPrivate(mod)) {
            modifiers.appendChild(getModifier("private"));
        }

        if (ModifierSet.isProtected(mod)) {
            modifiers.appendChild(getModifier("protected"));
        }

        if (ModifierSet.isNative(mod)) {
            modifiers.appendChild(getModifier("native"));
        }

        if (ModifierSet.isTransient(mod)) {
            modifiers.appendChild(getModifier("transient"));
        }

        if (ModifierSet.isVolatile(mod)) {
            modifiers.appendChild(getModifier("volatile"));
        }

        if (ModifierSet.isStatic(mod)) {
            modifiers.appendChild(getModifier("static"));
        }

        if (ModifierSet.isFinal(mod)) {
            modifiers.appendChild(getModifier("final"));
        }

        if (ModifierSet.isStrictfp(mod)) {
            modifiers.appendChild(getModifier("strictfp"));
        }

        if (ModifierSet.isSynchronized(mod)) {
            modifiers.appendChild(getModifier("synchronized"));
        }

        if (ModifierSet.isAbstract(mod)) {
            modifiers.appendChild(getModifier("abstract"));
        }

        return modifiers;
    }

    public Node createAttrNode(String childName, String attrName, String attrValue) {
        return createAttrNode(childName, new String[]{attrName}, new String[]{attrValue});
    }

    /**
     * Pairs attrNames[i] with attrValues[i], so the values array must be at least as long as the
     * names array. A repeated name keeps the last value, because setAttributeNode replaces an
     * attribute of the same name.
     */
    public Node createAttrNode(String childName, String[] attrNames, String[] attrValues) {
        Element element = xml.createElement(childName);

        for (int i = 0; i < attrNames.length; i++) {
            Attr attribute = xml.createAttribute(attrNames[i]);
            attribute.setNodeValue(attrValues[i]);
            element.setAttributeNode(attribute);
        }

        return element;
    }

    public Node createTypeNode(String typename) {
        Element type = xml.createElement("type");
        type.appendChild(createNode("name", typename));
        return type;
    }

    /**
     * Children are appended as var, then the optional type, then init.
     */
    public Node createVariableNode(Node var, Node type, Node init) {
        Element elementVar = xml.createElement("variable");
        elementVar.appendChild(var);

        if (type != null) {
            elementVar.appendChild(type);
        }

        elementVar.appendChild(init);

        return elementVar;
    }

    /**
     * Same shape as createVariableNode but tagged "field", the element name that
     * FieldOptimizerAction gathers into a single fields group.
     */
    public Node createFieldNode(Node var, Node type, Node init) {
        Element elementVar = xml.createElement("field");
        elementVar.appendChild(var);

        if (type != null) {
            elementVar.appendChild(type);
        }

        elementVar.appendChild(init);

        return elementVar;
    }

    public Node createOperator(String op) {
        Element operator = xml.createElement("operator");
        Node name = createNode("name", op);
        operator.appendChild(name);
        return operator;
    }

    public Node createNode(String name, String value) {
        return createElement(name, value);
    }

    /**
     * The value becomes the element's only text child; for example createElement("name", "int")
     * gives a name element containing int.
     */
    public Element createElement(String name, String value) {
        Element element = xml.createElement(name);
        element.appendChild(xml.createTextNode(value));
        return element;
    }

    /**
     * One modifier element holding the keyword as text, used by getModifiers.
     */
    private Node getModifier(String mod) {
        Node modifier = xml.createElement("modifier");
        modifier.appendChild(xml.createTextNode(mod));
        return modifier;
    }
}
