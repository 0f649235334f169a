/*
 * Describes Java to the language framework: files ending in .java, three comment marker forms, a
 * parse-based validity check, and creation of JavaCodeUnit objects.
 */
package org.syterex.metrics.commons.java;

import japa.parser.JavaParser;
import japa.parser.ast.CompilationUnit;

import java.io.File;
import java.io.FileInputStream;

import org.syterex.configuration.Properties;
import org.syterex.languages.Language;
import org.syterex.metrics.commons.java.visitors.ValidateVisitor;
import org.syterex.model.api.CodeUnit;
import org.syterex.model.statistics.CommentMarker;

/** Java language. */
public class LangJava extends Language {

	public LangJava() {
		super("Java");
		postfixes.add(".java");
		commentMarkers.add(new CommentMarker("//"));
		commentMarkers.add(new CommentMarker("/*", "*/"));
		commentMarkers.add(new CommentMarker("/**", "*/"));
	}

	@Override
	public boolean validate(File file, Properties config) {
		// Valid means the whole file parses and the tree can be walked; the file is closed either way.
		try (FileInputStream in = new FileInputStream(file)) {
			CompilationUnit compilationUnit = JavaParser.parse(in);
			ValidateVisitor v = new ValidateVisitor();
			// Walking the whole tree means failures during traversal count as invalid, not only
			// parse failures.
			compilationUnit.accept(v, null);
			return true;
		} catch (Exception e) {
			return false;
		}
		catch (Error err) {
			return false;
		}
	}

	@Override
	public CodeUnit newCodeUnit(File file) {
		return new JavaCodeUnit(file);
	}

}
