/*
 * Keeps one growing set of known Java class names and resolves declared type names against it. The
 * private constructor seeds the set with fully qualified java.lang names, and the public
 * constructor chains to it and then adds the simple names of classes found in Java sources.
 * getType tries a fixed order of lookups: exact match, dotted name, the namespace's own module,
 * imports, then a suffix match. getType, merge and add can all insert into the set, so a name
 * resolved once is found directly by the first check on later calls.
 */
package org.syterex.metrics.commons.java;

import java.util.HashSet;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.ClassCollection;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitCollection;
import org.syterex.metrics.commons.Import;
import org.syterex.metrics.commons.Namespace;

/**
 * The implementation of a ClassCollection for Java
 */
public class Classpath implements ClassCollection {

    /**
     * Set of known Java class names
     */
    private HashSet<String> classes = new HashSet<String>();

    /**
     * Retrieves Java Classes from libraries and CodeUnitCollection.
     * 
     * @param sources
     */
    public Classpath(Source[] sources) {
        // Chaining here puts the java.lang names in the set before any source classes are added.
        this(); // For Java Language Classes

        // An empty sources array leaves only the java.lang names.
        for (Source s : sources) {
            // Only sources whose language key equals exactly "Java" add their class names; other
            // sources are skipped.
            if (s.getLanguage().getKey().compareTo("Java") == 0) {
                CodeUnitCollection cuc = s.getCodeUnitCollection();

                for (CodeUnit cu : cuc) {
                    for (Clazz cl : cu.getClasses()) {
                        // Only the simple name is stored (for example "Foo", not "com.x.Foo"), so
                        // such classes match in getType's first check only when the declared name
                        // is also simple.
                        classes.add(cl.getSimpleName());
                    }
                }
            }
        }
    }

    /**
     * Includes Java Language Package Classes
     */
    private Classpath() {
        // All seeded names are fully qualified, so a bare "String" does not match the first check
        // in getType; it is found later by the suffix scan.
        classes.add("java.lang.AbstractMethodError");
        classes.add("java.lang.AbstractStringBuilder");
        classes.add("java.lang.ApplicationShutdownHooks");
        classes.add("java.lang.ArithmeticException");
        classes.add("java.lang.ArrayIndexOutOfBoundsException");
        classes.add("java.lang.ArrayStoreException");
        classes.add("java.lang.AssertionError");
        classes.add("java.lang.AssertionStatusDirectives");
        classes.add("java.lang.Boolean");
        classes.add("java.lang.Byte");
        classes.add("java.lang.Character");
        classes.add("java.lang.Class");
        classes.add("java.lang.ClassCastException");
        classes.add("java.lang.ClassCircularityError");
        classes.add("java.lang.ClassFormatError");
        classes.add("java.lang.ClassLoader");
        classes.add("java.lang.ClassNotFoundException");
        classes.add("java.lang.CloneNotSupportedException");
        classes.add("java.lang.Compiler");
        classes.add("java.lang.ConditionalSpecialCasing");
        classes.add("java.lang.Deprecated");
        classes.add("java.lang.Double");
        classes.add("java.lang.Enum");
        classes.add("java.lang.EnumConstantNotPresentException");
        classes.add("java.lang.Error");
        classes.add("java.lang.Exception");
        classes.add("java.lang.ExceptionInInitializerError");
        classes.add("java.lang.Float");
        classes.add("java.lang.IllegalAccessError");
        classes.add("java.lang.IllegalAccessException");
        classes.add("java.lang.IllegalArgumentException");
        classes.add("java.lang.IllegalMonitorStateException");
        classes.add("java.lang.IllegalStateException");
        classes.add("java.lang.IllegalThreadStateException");
        classes.add("java.lang.IncompatibleClassChangeError");
        classes.add("java.lang.IndexOutOfBoundsException");
        classes.add("java.lang.InheritableThreadLocal");
        classes.add("java.lang.InstantiationError");
        classes.add("java.lang.InstantiationException");
        classes.add("java.lang.Integer");
        classes.add("java.lang.InternalError");
        classes.add("java.lang.InterruptedException");
        classes.add("java.lang.LinkageError");
        classes.add("java.lang.Long");
        classes.add("java.lang.Math");
        classes.add("java.lang.NegativeArraySizeException");
        classes.add("java.lang.NoClassDefFoundError");
        classes.add("java.lang.NoSuchFieldError");
        classes.add("java.lang.NoSuchFieldException");
        classes.add("java.lang.NoSuchMethodError");
        classes.add("java.lang.NoSuchMethodException");
        classes.add("java.lang.NullPointerException");
        classes.add("java.lang.Number");
        classes.add("java.lang.NumberFormatException");
        classes.add("java.lang.Object");
        classes.add("java.lang.OutOfMemoryError");
        classes.add("java.lang.Override");
        classes.add("java.lang.Package");
        classes.add("java.lang.Process");
        classes.add("java.lang.ProcessBuilder");
        classes.add("java.lang.Runtime");
        classes.add("java.lang.RuntimeException");
        classes.add("java.lang.RuntimePermission");
        classes.add("java.lang.SecurityException");
        classes.add("java.lang.SecurityManager");
        classes.add("java.lang.Short");
        classes.add("java.lang.Shutdown");
        classes.add("java.lang.StackOverflowError");
        classes.add("java.lang.StackTraceElement");
        classes.add("java.lang.StrictMath");
        classes.add("java.lang.String");
        classes.add("java.lang.StringBuffer");
        classes.add("java.lang.StringBuilder");
        classes.add("java.lang.StringCoding");
        classes.add("java.lang.StringIndexOutOfBoundsException");
        classes.add("java.lang.SuppressWarnings");
        classes.add("java.lang.System");
        classes.add("java.lang.Thread");
        classes.add("java.lang.ThreadDeath");
        classes.add("java.lang.ThreadGroup");
        classes.add("java.lang.ThreadLocal");
        classes.add("java.lang.Throwable");
        classes.add("java.lang.TypeNotPresentException");
        classes.add("java.lang.UnknownError");
        classes.add("java.lang.UnsatisfiedLinkError");
        classes.add("java.lang.UnsupportedClassVersionError");
        classes.add("java.lang.UnsupportedOperationException");
        classes.add("java.lang.VerifyError");
        classes.add("java.lang.VirtualMachineError");
        classes.add("java.lang.Void");
    }

    /**
     * determines if there is a java.class 
     * @param cl
     * @return boolean if the class is included
     */
    public boolean exists(String cl) {
        // Matching is exact and case-sensitive, with no package or simple-name normalisation.
        return classes.contains(cl);
    }

    /**
     * Adds a java.class to classpath
     * @param cl
     */
    public void add(String cl) {
        // The set ignores duplicates, so adding a known name changes nothing.
        classes.add(cl);
    }

    /**
     * Resolves a declared class type to its fully
     * qualified name
     * @param name
     * @param ns
     * @return String the qualified type name
     */
    public String getType(String name, Namespace ns) {
        // Any name already in the set is returned unchanged, whether it is simple or qualified.
        if (classes.contains(name)) {
            return name;
        }

        // Any name containing a dot is taken as already qualified and is recorded without checking
        // that the class exists.
        if (name.indexOf('.') >= 0) {
            add(name);
            return name;
        }

        // A class in the same module is tried first; with module "com.x" and name "Foo", this
        // checks "com.x.Foo".
        String pack = ns.getModuleName();
        if (classes.contains(pack + "." + name)) {
            return pack + "." + name;
        }

        // Imports are tried in array order, and the first one that matches wins.
        Import[] imports = ns.getImports();
        for (Import i : imports) {
            // For a wildcard import such as java.util.* and the name "List", the set is checked
            // for "java.util.List" first.
            if (i.getType().compareTo("*") == 0) {
                String ipack = i.getModuleName();
                if (classes.contains(ipack + "." + name)) {
                    return ipack + "." + name;
                }
                // If the runtime lookup fails, or the class cannot be linked, the next import is
                // tried instead of ending resolution.
                try {
                    // Any other class of a wildcard import is looked up, without initialising it,
                    // on this program's own runtime classpath.
                    Class.forName(ipack + "." + name, false, Classpath.class.getClassLoader());
                    // Recording the name means the next lookup of "java.util.List" returns from
                    // the first check without calling Class.forName again.
                    add(ipack + "." + name);
                    return ipack + "." + name;
                } catch (ClassNotFoundException | LinkageError e) {
                    continue;
                }
            } else if (i.getType().compareTo(name) == 0) {
                // A single-type import whose type equals the name resolves to the import's string
                // form, which is also added to the set.
                add(i.toString());
                return i.toString();
            }
        }

        // This scan catches bare java.lang names, such as "String" matching "java.lang.String". If
        // several entries end with the same suffix, the HashSet order decides which one is
        // returned.
        for (String s : classes) {
            if (s.endsWith("." + name)) {
                return s;
            }
        }

        // Unresolved names still come back as a dotted string with this fixed prefix, and they are
        // not added to the set.
        return "<no package found>." + name;
    }

    /**
     * merges another ClassCollection with 
     * this ClassCollection.
     * 
     * @param cc
     * @return this ClassCollection
     */
    public ClassCollection merge(ClassCollection cc) {
        // Only the other collection's entries are copied, so any ClassCollection implementation
        // can be merged in.
        String[] types = cc.getEntries();

        for (String t : types) {
            add(t);
        }

        // This instance is changed in place and returned, so callers may keep either reference.
        return this;
    }

    /**
     * 
     * @return the known class names
     */
    public String[] getEntries() {
        // The array is a snapshot; later adds do not show up in it, and its order follows the
        // HashSet.
        return classes.toArray(new String[0]);
    }

    /**
     * Returns a string representation of this ClassCollection.
     * This is a list of classes (1 per line) retrieved with
     * the libraries that were included in the Sources object.
     * 
     * @return the class names, one per line
     */
    @Override
    public String toString() {
        // Every entry, including the last, ends with a newline, and an empty set gives an empty
        // string.
        StringBuilder strbld = new StringBuilder();

        for (String s : classes) {
            strbld.append(s).append("\n");
        }

        return strbld.toString();
    }
}
