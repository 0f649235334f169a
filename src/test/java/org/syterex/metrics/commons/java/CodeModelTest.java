/*
 * Converts folders a and b and checks the code model built from them. For each code unit it checks
 * the module, imports and declared types; for each class it checks modifiers, parent, fields and
 * methods. Two helpers flatten modifiers and imports into one string each, so a whole list is
 * compared at once.
 */
package org.syterex.metrics.commons.java;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.syterex.TestTree;
import org.syterex.metrics.commons.Clazz;
import org.syterex.metrics.commons.CodeUnit;
import org.syterex.metrics.commons.Field;
import org.syterex.metrics.commons.Import;
import org.syterex.metrics.commons.Interface;
import org.syterex.metrics.commons.Method;
import org.syterex.metrics.commons.Modifier;
import org.syterex.metrics.commons.Type;

public class CodeModelTest {

	private static String names(Modifier[] modifiers) {
		String names = "";
		for (Modifier modifier : modifiers) {
			names += " " + modifier.getName();
		}
		return names.trim();
	}

	private static String imports(CodeUnit unit) {
		String text = "";
		for (Import i : unit.getNamespace().getImports()) {
			// "import java.io.*" gives java.io:*, and the static import of Math.PI gives
			// java.lang.Math:PI.
			text += i.getModuleName() + ":" + i.getType() + " ";
		}
		return text.trim();
	}

	@Test
	public void convertedTreeGivesBackEveryDeclaration() throws Exception {
		Map<String, CodeUnit> units = new HashMap<String, CodeUnit>();
		for (CodeUnit unit : TestTree.convert("a", "b").getCodeUnitCollection()) {
			units.put(unit.getCanonicalName(), unit);
		}
		assertEquals(4, units.size());

		CodeUnit base = units.get("a/Base.java");
		assertEquals("a", base.getNamespace().getModuleName());
		assertEquals("java.util:List java.io:*", imports(base));
		assertEquals(2, base.getClassCount());
		// The nested Cache is the unit's second class, after Base.
		Clazz clazz = base.getClasses()[0];
		assertEquals("a.Base<T>", clazz.getName());
		assertEquals("public abstract", names(clazz.getModifiers()));
		// With no extends clause, the parent is java.lang.Object.
		assertEquals("java.lang.Object", clazz.getParentType().getName());
		String fields = "";
		for (Field field : clazz.getFields()) {
			fields += (names(field.getModifiers()) + " " + field.getType().getName() + " " + field.getName()).trim() + "; ";
		}
		// A declaration with several names yields one field per name, each with its modifiers.
		// Package-private fields have no modifier text, so trim drops the leading space.
		assertEquals("protected int id; public String name; public String label; private List<T> items; "
				+ "int a; int b; String s; ", fields);
		String methods = "";
		for (Method method : clazz.getMethods()) {
			methods += method + "; ";
		}
		// Method text is the class name without type parameters, then the modifiers, then
		// parameters as "type name" joined by commas without spaces.
		assertEquals("a.Base.public abstract area(); a.Base.protected native draw(int x,int y); "
				+ "a.Base.public compareTo(Shape other); a.Base.public static none(); ", methods);
		Clazz nested = base.getClasses()[1];
		assertEquals("a.Cache", nested.getName());
		assertEquals("static", names(nested.getModifiers()));
		assertEquals("private static", names(nested.getFields()[0].getModifiers()));

		Interface shape = units.get("a/Shape.java").getInterfaces()[0];
		assertEquals("a.Shape", shape.getName());
		String supers = "";
		for (Type type : shape.getType().getSuperTypes()) {
			supers += type.getName() + " ";
		}
		// Super types keep their names as written, type arguments and qualifiers included.
		assertEquals("Comparable<Shape> java.io.Serializable", supers.trim());
		assertEquals("a.Shape.area()", shape.getMethods()[0].toString());

		CodeUnit circle = units.get("b/Circle.java");
		assertEquals("java.lang.Math:PI a:Base", imports(circle));
		assertEquals("b.Circle", circle.getClasses()[0].getName());
		// A written parent keeps its type arguments and is not resolved through the import.
		assertEquals("Base<Double>", circle.getClasses()[0].getParentType().getName());
		assertEquals("private double r", names(circle.getClasses()[0].getFields()[0].getModifiers()) + " "
				+ circle.getClasses()[0].getFields()[0].getType().getName() + " " + circle.getClasses()[0].getFields()[0].getName());
		assertEquals("b.Kind", circle.getEnumerations()[0].getName());
		// Kind is named in package b, not under Circle, although it is nested there.
		assertEquals("b.Kind.public big()", circle.getEnumerations()[0].getMethods()[0].toString());

		Clazz ring = units.get("b/Ring.java").getClasses()[0];
		// Ring has no modifiers, so the joined text is empty.
		assertEquals("", names(ring.getModifiers()));
		assertEquals("Circle", ring.getParentType().getName());
		assertEquals("b.Ring.protected native static holes(Shape inner,int depth)", ring.getMethods()[0].toString());
		// Both files declare six methods: four in Base, area in Circle and big in Kind.
		assertEquals(6, units.get("a/Base.java").getMethodCount() + units.get("b/Circle.java").getMethodCount());
	}
}
