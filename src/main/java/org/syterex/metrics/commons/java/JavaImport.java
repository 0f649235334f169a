/*
 * Splits one import element's trimmed text at its last dot into a package part and a type part.
 */
package org.syterex.metrics.commons.java;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Import;
import org.w3c.dom.Node;

/**
 * implements a {@link Import} interface for Java.
 * 
 */
public class JavaImport extends CodeUnitNode implements Import {

    private String pack;
    private String type;

    public JavaImport(CodeUnit cu, Node n) {
        super(cu, n);
        String import_decl = node.getTextContent().trim();
        pack = import_decl.substring(0, import_decl.lastIndexOf('.'));
        // For java.util.List, the package is java.util and the type is List. For java.util.*, the
        // package is java.util and the type is "*".
        if(import_decl.endsWith(".*"))
            type = "*";
        else
            type = import_decl.substring(import_decl.lastIndexOf('.')+1,
                                          import_decl.length());

    }

    public String getModuleName() {
        return pack;
    }

    public String getType() {
        return type;
    }


    @Override
    public String toString(){ return node.getTextContent().trim();}

}
