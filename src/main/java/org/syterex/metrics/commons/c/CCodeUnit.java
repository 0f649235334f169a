/*
 * Presents a C source unit, read from its XML document, as a code unit whose only members are
 * methods. The base constructor first reads the language, file name, version and line counts from
 * the document's first node, and this constructor then wraps each method element in a CMethod
 * bound to this unit. Class, enumeration, interface and struct queries answer with empty arrays
 * and zero counts, so the inherited getTypes always returns an empty array.
 */
package org.syterex.metrics.commons.c;

import java.util.ArrayList;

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

public class CCodeUnit extends CodeUnit {

    private ArrayList<Method> methodList = new ArrayList<>();

    public CCodeUnit(final Document document, final Source source) {
        super(document, source);

        // Matches method elements at any depth in document order, so getMethods returns them in
        // that same order.
        for (Node m : new INodeList(document.getElementsByTagName("method"))) {
            methodList.add(new CMethod(this, m));
        }
    }

    @Override
    public String getCanonicalName() {
        return filename;
    }

    @Override
    public int getClassCount() {
        return 0;
    }

    @Override
    public Clazz[] getClasses() {
        return new Clazz[0];
    }

    @Override
    public int getEnumerationCount() {
        return 0;
    }

    @Override
    public Enumeration[] getEnumerations() {
        return new Enumeration[0];
    }

    @Override
    public int getInterfaceCount() {
        return 0;
    }

    @Override
    public Interface[] getInterfaces() {
        return new Interface[0];
    }

    @Override
    public int getMethodCount() {
        return methodList.size();
    }

    @Override
    public Method[] getMethods() {
        return methodList.toArray(new Method[0]);
    }

    @Override
    public Namespace getNamespace() {
        // A new CNamespace is built on each call.
        return new CNamespace();
    }

    @Override
    public int getStructCount() {
        return 0;
    }

    @Override
    public Struct[] getStructs() {
        return new Struct[0];
    }

}
