/*
 * Keeps a set of fully qualified type names and resolves simple names against it. The set starts
 * with java.lang names, then takes each class, interface and enumeration declared in the source
 * code units. getType tries an exact hit, an already dotted name, the namespace's own package, its
 * imports, and then any known name with a matching suffix. Names resolved through imports, or
 * given already dotted, are added to the set, so the set grows as it is queried.
 */
package org.syterex.metrics.commons.java;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.syterex.configuration.Source;
import org.syterex.metrics.commons.ClassCollection;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.CodeUnitCollection;
import org.syterex.metrics.commons.Enumeration;
import org.syterex.metrics.commons.Import;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Namespace;

public class JavaClassCollection implements ClassCollection {
	/**
	 * Qualified names known so far; being a set, repeated adds of one name keep a single entry.
	 */
	private HashSet<String> types = new HashSet<String>();
	/**
	 * Maps a declared type's name to the code unit declaring it; if two units declare one name,
	 * the unit visited last wins.
	 */
	private Map<String, CodeUnit> typemap = new HashMap<String, CodeUnit>();
	public JavaClassCollection(Source sources) {
		// Seeds the java.lang names first; project types are then added on top.
		this();
		CodeUnitCollection cuc = sources.getCodeUnitCollection();
		for (CodeUnit cu : cuc) {
			for (Clazz cl : cu.getClasses()) {
				types.add(cl.getName());
				typemap.put(cl.getName(),cu);
			}
			for (Interface iface : cu.getInterfaces()) {
				// For interfaces and enumerations the set takes the toString form, while the map
				// is keyed by getName.
				types.add(iface.toString());
				typemap.put(iface.getName(),cu);
			}
			for (Enumeration en : cu.getEnumerations()) {
				types.add(en.toString());
				typemap.put(en.getName(),cu);
			}
		}

	}
	/**
	 * Reached only through this() in the public constructor, so every instance starts with these
	 * names.
	 */
	private JavaClassCollection() {
		/*
		 * Fixed set of java.lang classes that are always
		 * known as types.
		 */
		types.add("java.lang.AbstractMethodError");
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
	public boolean exists(String cl) {
		return types.contains(cl);
	}
	public void add(String cl) {
		types.add(cl);
	}
	/**
	 * Never returns null; an unknown name comes back as the '<no package found>' prefix, a dot and
	 * the name. Example: 'String' in module 'com.x' with no imports misses the first three checks,
	 * and the suffix loop returns 'java.lang.String'.
	 */
	public String getType(String name, Namespace ns) {
		if (types.contains(name)) return name;
		// Any dotted name is taken as already qualified and is registered, even if no declaration
		// for it is known.
		if (name.indexOf('.') >= 0) {
			add(name);
			return name;
		}
		// Types of the namespace's own package are checked before any import.
		String pack = ns.getModuleName();
		if (types.contains(pack + "." + name)) {
			return pack + "." + name;
		}
		Import[] imports = ns.getImports();
		for (Import i : imports) {
			if (i.getType().compareTo("*") == 0) {
				String ipack = i.getPackage();
				try {
					// Class.forName looks the candidate up through the running tool's class
					// loader, so only classes on its classpath resolve here. Project classes in a
					// wildcard-imported package are left to the suffix scan below. Loading also
					// initialises the class.
					Class.forName(ipack + "." + name);
					add(ipack + "." + name);
					return ipack + "." + name;					
				} catch (ClassNotFoundException cnfe) {
					// not in this package, try the next import
				}
			}
			else {
				// A single-type import matches when its type equals the simple name; its string
				// form is registered and returned.
				if (i.getType().compareTo(name) == 0) {
					add(i.toString());
					return i.toString();
				}
			}
		}
		// Fallback scan over every known name; with several matches, the one returned depends on
		// HashSet iteration order.
		for (String s : types) {
			if (s.endsWith("." + name)) return s;
		}
		return "<no package found>" + "." + name;
	}
	/**
	 * Copies the names into a new array in unspecified set order; an empty set gives an empty
	 * array.
	 */
	public String[] getEntries() {
		return types.toArray(new String[0]);
	}
	/**
	 * Lists the names one per line, each followed by a newline; an empty set gives an empty
	 * string.
	 */
	@Override
	public String toString() {
		StringBuilder strbld = new StringBuilder();
		for (String s : types) {
			strbld.append(s).append("\n");
		}
		return strbld.toString();
	}
}
