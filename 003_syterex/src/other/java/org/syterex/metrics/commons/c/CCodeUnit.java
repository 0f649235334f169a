/*
 * Code unit for C sources. Line counts, file name and version come from the XML parsing in the
 * base constructor, and every structural query reports nothing, with zero counts and empty arrays.
 */
package org.syterex.metrics.commons.c;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Enumeration;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Namespace;
import org.w3c.dom.Document;

public class CCodeUnit extends CodeUnit {

    public CCodeUnit(Document xml, Source source) {
        super(xml, source);
    }

    @Override
    public String getCanonicalName() {
        // Returns null, so callers must handle a missing canonical name.
        return null;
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
        return 0;
    }

    @Override
    public Method[] getMethods() {
        return new Method[0];
    }

    @Override
    public Namespace getNamespace() {
        // A new empty namespace is made on each call, so the module name and file are empty and
        // there are no imports.
        return new CNamespace();
    }

}
