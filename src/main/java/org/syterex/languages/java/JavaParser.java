/*
 * Turns one Java source file into an IXR DOM document. parse reads the file through the japa
 * parser, adds a unit node as the document root, then adds a namespace node with the package and
 * imports. It then walks each top-level type with appendType, which recurses into nested types and
 * builds fields, methods and type references through createFields, createMethod and createType.
 * Nodes come either from the shared IXRDocument helper or straight from the same DOM document.
 * Modifiers and annotations for types, fields and methods all pass through getModifierInner.
 */
package org.syterex.languages.java;

import japa.parser.ParseException;
import japa.parser.ast.CompilationUnit;
import japa.parser.ast.ImportDeclaration;
import japa.parser.ast.TypeParameter;
import japa.parser.ast.body.BodyDeclaration;
import japa.parser.ast.body.ClassOrInterfaceDeclaration;
import japa.parser.ast.body.EnumDeclaration;
import japa.parser.ast.body.FieldDeclaration;
import japa.parser.ast.body.MethodDeclaration;
import japa.parser.ast.body.Parameter;
import japa.parser.ast.body.TypeDeclaration;
import japa.parser.ast.body.VariableDeclarator;
import japa.parser.ast.expr.AnnotationExpr;
import japa.parser.ast.type.ClassOrInterfaceType;
import japa.parser.ast.type.ReferenceType;
import japa.parser.ast.type.Type;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.syterex.io.CLMTFile;
import org.syterex.languages.ixr.IXRDocument;
import org.syterex.languages.ixr.Import;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parses a Java file with the japa parser and writes its IXR: the unit with its line counts, the
 * namespace, and each class, interface and enumeration (nested ones inside the body of their
 * owner) with modifiers, type, fields and methods.
 */
public class JavaParser {

    private CLMTFile file;
    private String version;
    private Document xml;
    private IXRDocument ixr;

    public JavaParser(CLMTFile file, String version) throws ParserConfigurationException {
        this.file = file;
        this.version = version;
        // Each parser owns one empty document, and a DOM document accepts only one root element,
        // so parse should run once per parser.
        this.xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The helper wraps this same document, so the nodes it creates can be appended to nodes
        // made with xml.createElement.
        this.ixr = new IXRDocument(xml);
    }

    /**
     * @return false when the file is not valid Java
     */
    public boolean parse() throws IOException {
        CompilationUnit cu;
        InputStream in = file.getInputStream();
        try {
            // The bytes are decoded as UTF-8 whatever encoding the file actually uses.
            cu = japa.parser.JavaParser.parse(in, "UTF-8");
        } catch (ParseException e) {
            // On a syntax error the document stays empty; the finally block still closes the
            // stream.
            return false;
        } finally {
            in.close();
        }

        Node unit = ixr.createUnitNode(file, "Java", version);
        // The unit node is the document root, and every later node hangs below it.
        xml.appendChild(unit);

        List<Import> imports = new ArrayList<Import>();
        if (cu.getImports() != null) {
            for (ImportDeclaration imp : cu.getImports()) {
                // For "import java.io.*;" the name is "java.io" and isAsterisk is true, so the
                // stored import is "java.io.*".
                imports.add(new Import(imp.getName() + (imp.isAsterisk() ? ".*" : ""), imp.isStatic()));
            }
        }
        // A file in the default package passes a null namespace name.
        String packagename = cu.getPackage() == null ? null : cu.getPackage().getName().toString();
        unit.appendChild(ixr.createNamespaceNode(packagename, imports.toArray(new Import[0])));

        // getTypes is null when the file declares no types, and then only the unit and namespace
        // are written.
        if (cu.getTypes() != null) {
            for (TypeDeclaration type : cu.getTypes()) {
                appendType(unit, type);
            }
        }
        return true;
    }

    public Document getXML() {
        return xml;
    }

    /**
     * Appends a class, interface or enumeration; annotation types are left out.
     */
    private void appendType(Node parent, TypeDeclaration type) {
        Element element;
        // The type node carries the name, the type parameters and the supertypes; it is placed
        // under the element only after the modifiers.
        Node typeNode = ixr.createTypeNode(type.getName());
        if (type instanceof ClassOrInterfaceDeclaration) {
            ClassOrInterfaceDeclaration decl = (ClassOrInterfaceDeclaration) type;
            element = xml.createElement(decl.isInterface() ? "interface" : "class");
            if (decl.getTypeParameters() != null) {
                Element parameters = xml.createElement("parameters");
                // Only parameter names are written, so "T extends Number" is recorded as T.
                for (TypeParameter tp : decl.getTypeParameters()) {
                    Element parameter = xml.createElement("parameter");
                    parameter.appendChild(ixr.createTypeNode(tp.getName()));
                    parameters.appendChild(parameter);
                }
                typeNode.appendChild(parameters);
            }
            // Only the extends list is written here, one type node per supertype.
            if (decl.getExtends() != null) {
                Element extendsNode = xml.createElement("extends");
                for (ClassOrInterfaceType superType : decl.getExtends()) {
                    extendsNode.appendChild(createType(superType));
                }
                typeNode.appendChild(extendsNode);
            }
        } else if (type instanceof EnumDeclaration) {
            element = xml.createElement("enumeration");
        } else {
            // A declaration that is neither class, interface nor enumeration (such as an
            // annotation type) adds nothing to the parent.
            return;
        }
        // The child order is modifiers, optional annotations, type node, body.
        appendModifiers(element, type.getModifiers(), type.getAnnotations());
        element.appendChild(typeNode);

        Element body = xml.createElement("body");
        if (type.getMembers() != null) {
            for (BodyDeclaration member : type.getMembers()) {
                if (member instanceof FieldDeclaration) {
                    body.appendChild(createFields((FieldDeclaration) member));
                } else if (member instanceof MethodDeclaration) {
                    body.appendChild(createMethod((MethodDeclaration) member));
                } else if (member instanceof TypeDeclaration) {
                    // Nested types go inside the owner's body through recursion, so nesting depth
                    // mirrors the source. Members matching none of these branches, such as
                    // constructors and initializers, are dropped.
                    appendType(body, (TypeDeclaration) member);
                }
            }
        }
        element.appendChild(body);
        parent.appendChild(element);
    }

    /**
     * One field element for each declared variable, so "int a, b;" gives two.
     */
    private Node createFields(FieldDeclaration declaration) {
        Element fields = xml.createElement("fields");
        for (VariableDeclarator variable : declaration.getVariables()) {
            // This runs inside the loop so that each field gets its own annotations element. A DOM
            // node has one parent, so appending a shared element would move it to the last field.
            ModifierInner inner = getModifierInner(declaration.getModifiers(), declaration.getAnnotations());
            Element decl = xml.createElement("declaration");
            decl.appendChild(ixr.createNode("name", variable.getId().getName()));
            Node field = ixr.createFieldNode(ixr.getModifiers(inner.modifiers), createType(declaration.getType()), decl);
            if (inner.hasAnnotation()) {
                field.appendChild(inner.annotation);
            }
            fields.appendChild(field);
        }
        return fields;
    }

    private Node createMethod(MethodDeclaration declaration) {
        Element method = xml.createElement("method");
        // The method element holds modifiers and a declaration with the name and formal
        // parameters; the return type and body are not written.
        appendModifiers(method, declaration.getModifiers(), declaration.getAnnotations());
        Element decl = xml.createElement("declaration");
        decl.appendChild(ixr.createNode("name", declaration.getName()));
        Element parameters = xml.createElement("formal-parameters");
        if (declaration.getParameters() != null) {
            for (Parameter p : declaration.getParameters()) {
                Element parameter = xml.createElement("formal-parameter");
                parameter.appendChild(ixr.createNode("name", p.getId().getName()));
                parameter.appendChild(createType(p.getType()));
                parameters.appendChild(parameter);
            }
        }
        decl.appendChild(parameters);
        method.appendChild(decl);
        return method;
    }

    /**
     * A type with its type arguments as parameters, e.g. Map<String,List<T>>; arrays add "[]" to
     * the name.
     */
    private Node createType(Type type) {
        int arrays = 0;
        if (type instanceof ReferenceType) {
            // An array such as String[][] is a ReferenceType with array count 2 that wraps String,
            // so this loop gives the name "String[][]".
            arrays = ((ReferenceType) type).getArrayCount();
            type = ((ReferenceType) type).getType();
        }
        // Primitive and other non-class types keep their toString form, for example "int".
        String name = type.toString();
        List<Type> arguments = null;
        if (type instanceof ClassOrInterfaceType) {
            ClassOrInterfaceType classType = (ClassOrInterfaceType) type;
            // A qualified type keeps its scope, so java.util.Map gives "java.util.Map"; type
            // arguments are left out of the name.
            name = (classType.getScope() == null ? "" : classType.getScope() + ".") + classType.getName();
            // For Map<String,List<T>> the arguments are String and List<T>, and each is built
            // recursively as a nested parameter.
            arguments = classType.getTypeArgs();
        }
        for (int i = 0; i < arrays; i++) {
            name += "[]";
        }
        Node typeNode = ixr.createTypeNode(name);
        if (arguments != null) {
            Element parameters = xml.createElement("parameters");
            for (Type argument : arguments) {
                Element parameter = xml.createElement("parameter");
                parameter.appendChild(createType(argument));
                parameters.appendChild(parameter);
            }
            typeNode.appendChild(parameters);
        }
        return typeNode;
    }

    private void appendModifiers(Node element, int modifiers, List<AnnotationExpr> annotations) {
        ModifierInner inner = getModifierInner(modifiers, annotations);
        element.appendChild(ixr.getModifiers(inner.modifiers));
        if (inner.hasAnnotation()) {
            element.appendChild(inner.annotation);
        }
    }

    /**
     * The modifiers of a declaration and its annotations (an "annotations" node) when it has any.
     */
    private ModifierInner getModifierInner(int modifiers, List<AnnotationExpr> annotations) {
        ModifierInner inner = new ModifierInner();
        inner.modifiers = modifiers;
        if (annotations != null && !annotations.isEmpty()) {
            inner.annotation = xml.createElement("annotations");
            for (AnnotationExpr annotation : annotations) {
                // Only the annotation name is kept, so @SuppressWarnings("x") gives
                // "SuppressWarnings".
                inner.annotation.appendChild(ixr.createNode("annotation", annotation.getName().toString()));
            }
        }
        return inner;
    }
}
