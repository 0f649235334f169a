/*
 * Keeps a growing set of known type names for a source and resolves short type names to qualified
 * ones. The constructor seeds the set from every class, interface and enumeration of every code
 * unit, plus a fixed list of java.lang names. getType tries, in order: exact match, dotted names,
 * the namespace prefix, the imports, then a suffix search. It adds the names it resolves along the
 * way, and entries are never removed.
 */
package org.syterex.metrics.commons.java;

import java.util.HashSet;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Enumeration;
import org.syterex.metrics.commons.Import;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Namespace;
import org.syterex.metrics.commons.TypeCollection;

public class JavaTypeCollection extends TypeCollection {

    /**
     * Being a HashSet, duplicates collapse and iteration order is unspecified. That order affects
     * the best-guess search and the order of getEntries and toString.
     */
    private HashSet<String> types = new HashSet<String>();
    
    public JavaTypeCollection(Source s) {
        super(s);
        
        for(CodeUnit u:s.getCodeUnitCollection()) {
            for(Clazz c:u.getClasses()) {
                // Classes are stored by getSimpleName, but interfaces and enumerations by
                // toString; the stored form must match what callers later pass to exists and
                // getType.
                types.add(c.getSimpleName());
            }
            for(Interface i:u.getInterfaces()) {
                types.add(i.toString());
            }
            for(Enumeration e:u.getEnumerations()) {
                types.add(e.toString());
            }
        }
        
        // load java lang package
        types.add("java.lang.AbstractMethodError");
        // These entries are fully qualified, so a bare "String" misses the exact check. It is
        // found later by the suffix search, since "java.lang.String" ends with ".String" while
        // "java.lang.StringBuilder" does not.
        types.add("java.lang.AbstractStringBuilder");
        types.add("java.lang.ApplicationShutdownHooks");
        types.add("java.lang.ArithmeticException");
        types.add("java.lang.ArrayIndexOutOfBoundsException");
        types.add("java.lang.ArrayStoreException");
        types.add("java.lang.AssertionError");
        types.add("java.lang.AssertionStatusDirectives");
        types.add("java.lang.Boolean");
        types.add("java.lang.Byte");
        types.add("java.lang.Character");
        types.add("java.lang.Class");
        types.add("java.lang.ClassCastException");
        types.add("java.lang.ClassCircularityError");
        types.add("java.lang.ClassFormatError");
        types.add("java.lang.ClassLoader");
        types.add("java.lang.ClassNotFoundException");
        types.add("java.lang.CloneNotSupportedException");
        types.add("java.lang.Compiler");
        types.add("java.lang.ConditionalSpecialCasing");
        types.add("java.lang.Deprecated");
        types.add("java.lang.Double");
        types.add("java.lang.Enum");
        types.add("java.lang.EnumConstantNotPresentException");
        types.add("java.lang.Error");
        types.add("java.lang.Exception");
        types.add("java.lang.ExceptionInInitializerError");
        types.add("java.lang.Float");
        types.add("java.lang.IllegalAccessError");
        types.add("java.lang.IllegalAccessException");
        types.add("java.lang.IllegalArgumentException");
        types.add("java.lang.IllegalMonitorStateException");
        types.add("java.lang.IllegalStateException");
        types.add("java.lang.IllegalThreadStateException");
        types.add("java.lang.IncompatibleClassChangeError");
        types.add("java.lang.IndexOutOfBoundsException");
        types.add("java.lang.InheritableThreadLocal");
        types.add("java.lang.InstantiationError");
        types.add("java.lang.InstantiationException");
        types.add("java.lang.Integer");
        types.add("java.lang.InternalError");
        types.add("java.lang.InterruptedException");
        types.add("java.lang.LinkageError");
        types.add("java.lang.Long");
        types.add("java.lang.Math");
        types.add("java.lang.NegativeArraySizeException");
        types.add("java.lang.NoClassDefFoundError");
        types.add("java.lang.NoSuchFieldError");
        types.add("java.lang.NoSuchFieldException");
        types.add("java.lang.NoSuchMethodError");
        types.add("java.lang.NoSuchMethodException");
        types.add("java.lang.NullPointerException");
        types.add("java.lang.Number");
        types.add("java.lang.NumberFormatException");
        types.add("java.lang.Object");
        types.add("java.lang.OutOfMemoryError");
        types.add("java.lang.Override");
        types.add("java.lang.Package");
        types.add("java.lang.Process");
        types.add("java.lang.ProcessBuilder");
        types.add("java.lang.Runtime");
        types.add("java.lang.RuntimeException");
        types.add("java.lang.RuntimePermission");
        types.add("java.lang.SecurityException");
        types.add("java.lang.SecurityManager");
        types.add("java.lang.Short");
        types.add("java.lang.Shutdown");
        types.add("java.lang.StackOverflowError");
        types.add("java.lang.StackTraceElement");
        types.add("java.lang.StrictMath");
        types.add("java.lang.String");
        types.add("java.lang.StringBuffer");
        types.add("java.lang.StringBuilder");
        types.add("java.lang.StringCoding");
        types.add("java.lang.StringIndexOutOfBoundsException");
        types.add("java.lang.SuppressWarnings");
        types.add("java.lang.System");
        types.add("java.lang.Thread");
        types.add("java.lang.ThreadDeath");
        types.add("java.lang.ThreadGroup");
        types.add("java.lang.ThreadLocal");
        types.add("java.lang.Throwable");
        types.add("java.lang.TypeNotPresentException");
        types.add("java.lang.UnknownError");
        types.add("java.lang.UnsatisfiedLinkError");
        types.add("java.lang.UnsupportedClassVersionError");
        types.add("java.lang.UnsupportedOperationException");
        types.add("java.lang.VerifyError");
        types.add("java.lang.VirtualMachineError");
        types.add("java.lang.Void");
    }
    
    /*
     * (non-Javadoc)
     * @see org.syterex.metrics.commons.TypeCollection#exists(java.lang.String)
     */
    @Override
    public boolean exists(String name) {
        // Exact, case-sensitive membership with no normalization of the name.
        return types.contains(name);
    }

    /*
     * (non-Javadoc)
     * @see org.syterex.metrics.commons.TypeCollection#add(java.lang.String)
     */
    @Override    
    public void add(String name) {
        // Adding a name already present leaves the set unchanged.
        types.add(name);
    }
    
    /*
     * (non-Javadoc)
     * @see org.syterex.metrics.commons.TypeCollection#getType(java.lang.String,org.syterex.metrics.commons.Namespace)
     */
    @Override
    public String getType(String typeName, Namespace namespace) {
        // Step one: a name already known is returned unchanged.
        if(types.contains(typeName)) {
            return typeName;
        } else if (typeName.indexOf('.')>=0) { // fast check to see if complex qualified name
            add(typeName); // will be known in the following executions
            return typeName;
        } else {
            // namespace
            String ns = namespace.getModuleName();
            if (types.contains(ns+"."+typeName)) {
                return ns+"."+typeName;
            }
            // java global imports and specific ones
            for(Import i:namespace.getImports()) {
                // Imports are tried in the order getImports returns them, and the first match
                // wins. A wildcard import resolves only if Class.forName can load the composed
                // name in the running JVM; a failed load moves silently to the next import.
                if(i.getType().compareTo("*")==0) {
                    String impns = i.getModuleName();
                    try {
                        @SuppressWarnings("unused")
                        Class<?> c = Class.forName( impns+"."+typeName );
                        add(impns+"."+typeName);
                        return impns+"."+typeName;
                    } catch (ClassNotFoundException ce) {
                    }
                } else if (i.getType().compareTo(typeName)==0 ) { // this works if we have an import like ak.gr.Clazz; and we search for Clazz
                    // The import's string form is recorded and returned, not the short name that
                    // was searched.
                    add(i.toString());
                    return i.toString();
                }
            }
            // Matching on "." plus the name keeps "Map" from matching "HashMap". When several
            // entries qualify, the first in HashSet order wins, so ambiguous names may resolve
            // differently between runs.
            for(String t:types) {
                // best guess
                if (t.endsWith("."+typeName)) {                    
                    return t;
                }
            }
        }
        // An unresolved name still yields a string prefixed with a marker, never null, and nothing
        // is added to the set.
        return "<no package found>."+typeName;
    }

    /* (non-Javadoc)
     * @see org.syterex.metrics.commons.TypeCollection#getEntries()
     */
    @Override
    public String[] getEntries() {
        // Returns an array of the current entries in unspecified order.
        return types.toArray(new String[0]);
    }
    
    /*
     * (non-Javadoc, overriden)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists one name per line, and every name, including the last, is followed by a newline.
        StringBuilder sb = new StringBuilder();
        for(String s:types) {
            sb.append(s).append("\n");
        }
        return sb.toString();
    }
    
}
