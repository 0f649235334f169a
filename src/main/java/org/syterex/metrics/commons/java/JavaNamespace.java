/*
 * Reads a namespace element: the "package" child sets the package name, and every "import" child
 * becomes a JavaImport, kept in document order.
 */
package org.syterex.metrics.commons.java;

import java.util.ArrayList;
import java.util.List;

import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitNode;
import org.syterex.metrics.commons.Import;
import org.syterex.metrics.commons.Namespace;
import org.syterex.util.INodeList;
import org.w3c.dom.Node;

public class JavaNamespace extends CodeUnitNode implements Namespace {
    private String pack;
    private Import[] imports;


    public JavaNamespace(CodeUnit cu, Node n) {
        super(cu,n);
        // These defaults remain when the element lacks such children, as with the detached element
        // a code unit creates when its XML has no namespace.
        pack = "<No package found>";
        imports = new Import[0];
        INodeList childs = new INodeList(node.getChildNodes());
        List<Import> vImport = new ArrayList<Import>();
        for (Node child:childs){
            if(child.getNodeName().compareTo("package")==0)
                pack = child.getFirstChild().getNodeValue().trim();
            if(child.getNodeName().compareTo("import")==0){
                vImport.add(new JavaImport(codeUnit, child));
            }
        }
        imports= vImport.toArray(new Import[0]);
    }

    public String getModuleName() {
       return pack;
    }

    public String getModuleFile() {
        // Turns the package into a path, so a.b.c becomes a/b/c.
        return getModuleName().replace(".", "/");
    }

    public Import[] getImports()
    {
        return imports;
    }

}
