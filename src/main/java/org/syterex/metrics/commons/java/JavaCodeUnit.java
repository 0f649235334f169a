/*
 * Builds the static view of a Java source unit from its XML document in a single constructor pass,
 * after the base class has read the file name, language, version and line counts from the root
 * node. Class, enumeration and interface elements found anywhere in the document are each wrapped
 * in a Java-specific object bound to this unit. The first namespace element, or a new empty one,
 * becomes the namespace. The methods of all those types are then gathered into one flat array, and
 * the type and method getters hand out these arrays themselves, so callers share them with the
 * unit.
 */
package org.syterex.metrics.commons.java;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Enumeration;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Namespace;
import org.syterex.metrics.commons.Struct;
import org.syterex.util.INodeList;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 *
 * @brief Static view of a code unit in Java
 *
 */
public class JavaCodeUnit extends CodeUnit {

    /**
     * Set once by the constructor; after construction none of these is null, though each array may
     * be empty.
     */
    private Namespace namespace = null;
    private Clazz[] classes = null;
    private Enumeration[] enums = null;
    private Interface[] ifaces = null;
    private Method[] methods = null;

    public JavaCodeUnit(final Document document, final Source source) {
        super(document, source);
        // Parses all XML doc & creates all upstream objects
        INodeList nodes;
        // Parsing classes
        nodes = new INodeList(document.getElementsByTagName("class"));
        List<Clazz> classList = new ArrayList<>();
        for (Node node : nodes) {
            classList.add(new JavaClazz(this, node));
        }
        // The array's runtime type is JavaClazz[], so storing any other Clazz implementation into
        // it would throw ArrayStoreException.
        classes = classList.toArray(new JavaClazz[]{});
        // Parsing enumerations
        nodes = new INodeList(document.getElementsByTagName("enumeration"));
        List<Enumeration> enumList = new ArrayList<>();
        for (Node node : nodes) {
            enumList.add(new JavaEnumeration(this, node));
        }
        enums = enumList.toArray(new JavaEnumeration[]{});
        // Parsing namespace
        final Node ns = document.getElementsByTagName("namespace").item(0);
        // With no namespace element, a detached empty element is created from the document, so
        // namespace is never null and getCanonicalName can call it.
        if (ns == null) {
            namespace = new JavaNamespace(this, document.createElement("namespace"));
        } else {
            namespace = new JavaNamespace(this, ns);
        }
        // Parsing interfaces
        nodes = new INodeList(document.getElementsByTagName("interface"));
        List<Interface> interfaceList = new ArrayList<>();
        for (Node node : nodes) {
            interfaceList.add(new JavaInterface(this, node));
        }
        ifaces = interfaceList.toArray(new Interface[]{});
        // Collects all methods in the code unit
        List<Method> methodList = new ArrayList<>();
        Iterator<Method> methodIterator;
        // Methods are grouped by kind: all class methods first, then enumeration methods, then
        // interface methods, each group following the order of the type arrays built above.
        for (Clazz c : classes) {
            methodIterator = Arrays.asList(c.getMethods()).iterator();
            while (methodIterator.hasNext()) {
                methodList.add(methodIterator.next());
            }
        }
        for (Enumeration e : enums) {
            methodIterator = Arrays.asList(e.getMethods()).iterator();
            while (methodIterator.hasNext()) {
                methodList.add(methodIterator.next());
            }
        }
        for (Interface i : ifaces) {
            methodIterator = Arrays.asList(i.getMethods()).iterator();
            while (methodIterator.hasNext()) {
                methodList.add(methodIterator.next());
            }
        }
        methods = methodList.toArray(new Method[]{});
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public String getCanonicalName() {
        // Turns the dotted module name into a path and appends the file's base name. For module
        // org.example and filename src/Foo.java, the result is org/example/Foo.java.
        return namespace.getModuleName().replace('.', '/') + '/' + new File(filename).getName();
    }

    @Override
    public Namespace getNamespace() {
        return namespace;
    }

    @Override
    public int getLineCount() {
        return lines;
    }

    /**
     * Returns the same value as the inherited getLinesOfComments.
     */
    public int getCommentCount() {
        return locom;
    }

    @Override
    public int getLinesOfCode() {
        return loc;
    }

    @Override
    public Document getDocumentXML() {
        return this.xml;
    }

    @Override
    public Clazz[] getClasses() {
        return classes;
    }

    @Override
    public int getClassCount() {
        return classes.length;
    }

    @Override
    public Enumeration[] getEnumerations() {
        return enums;
    }

    @Override
    public int getEnumerationCount() {
        return enums.length;
    }

    @Override
    public Interface[] getInterfaces() {
        return ifaces;
    }

    @Override
    public int getInterfaceCount() {
        return ifaces.length;
    }

    @Override
    public int getMethodCount() {
        return methods.length;
    }

    @Override
    public Method[] getMethods() {
        return methods;
    }

    /**
     * Java units carry no structs, so the count is always zero and getStructs always returns an
     * empty array.
     */
    @Override
    public int getStructCount() {
        return 0;
    }

    @Override
    public Struct[] getStructs() {
        return new Struct[0];
    }

}
