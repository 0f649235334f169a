/*
 * Helpers for Java sources: simpleType trims a type name, and parse/accept parse a code unit's
 * file through a one-entry static cache so repeated visitors over the same file reuse one tree.
 */
package org.syterex.metrics.commons.java;

import japa.parser.JavaParser;
import japa.parser.ast.CompilationUnit;
import japa.parser.ast.visitor.VoidVisitorAdapter;

import java.io.File;

import org.syterex.model.api.CodeUnit;

public class JavaUtil {

	/** return simple type. */
	public static String simpleType(String type) {
		// Generics are checked first, so "Map<String, int[]>" gives "Map", "int[][]" gives "int",
		// and "String" is returned unchanged.
		int idx = type.indexOf('<');
		if (idx >= 0) {
			return type.substring(0, idx);
		} else {
			idx = type.indexOf("[");
			if (idx >= 0) {
				return type.substring(0, idx);
			} else {
				return type;
			}
		}
	}

	/**
	 * The cache is keyed by file name, so another CodeUnit with the same path reuses the stored
	 * tree.
	 */
	static CodeUnit lastCodeUnit = null;
	static CompilationUnit lastCompilationUnit = null;

	/** parse the codeunit to compilationunit. */
	public static CompilationUnit parse(CodeUnit codeUnit) {
		try {
			String filename = codeUnit.getFilename();
			if (lastCodeUnit == null) {
				lastCompilationUnit = JavaParser.parse(new File(filename));
				lastCodeUnit = codeUnit;
			}
			else if (lastCodeUnit.getFilename().compareTo(filename) != 0) {
				lastCompilationUnit = JavaParser.parse(new File(filename));
				lastCodeUnit = codeUnit;
			}
			return lastCompilationUnit;
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * parse and accept.
	 * @param <T> type
	 * @param codeUnit codeunit
	 * @param v visitor
	 * @param arg arg
	 */
	public static <T> void accept(CodeUnit codeUnit, VoidVisitorAdapter<T> v,
			T arg) {
		CompilationUnit cmu = parse(codeUnit);
		// A file that fails to parse is skipped, leaving arg untouched.
		if (cmu != null) {
			cmu.accept(v, arg);
		}
	}
}
