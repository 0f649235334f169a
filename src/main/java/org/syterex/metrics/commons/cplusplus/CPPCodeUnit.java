/*
 * Gives a C++ source unit only the data the base constructor reads from the XML root node:
 * language, file name, version and line counts. The structural queries add nothing to that data.
 * Every count is zero and every member array is empty, so the inherited getTypes yields an empty
 * array.
 */
package org.syterex.metrics.commons.cplusplus;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Enumeration;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Namespace;
import org.syterex.metrics.commons.Struct;
import org.w3c.dom.Document;

public class CPPCodeUnit extends CodeUnit {

    public CPPCodeUnit(final Document document, final Source source) {
        super(document, source);
    }

    @Override
    public String getCanonicalName() {
        return "Not Implemented";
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
        // Unlike the C and Java units, this returns null, so callers that use the namespace must
        // check for it.
        return null;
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
