/*
 * Checks how the Java line statistics count total, code and comment lines when comment markers sit
 * inside string literals or share a line with code.
 */
package org.syterex.languages.statistics;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.syterex.languages.LanguageFactory;

public class StatisticsTest {

	/**
	 * "total loc locom" of the Java text.
	 */
	private static String count(String text) {
		Statistics s = new Statistics(new ByteArrayInputStream(text.getBytes()),
				LanguageFactory.getLanguageFactory().getLanguage("Java"));
		return s.getTotalLines() + " " + s.getLOC() + " " + s.getLOCOM();
	}

	@Test
	public void commentMarkersAreFoundOutsideLiteralsAndClosedOnTheirLine() {
		assertEquals("1 1 0", count("String s = \"//\";\n"));
		assertEquals("2 2 1", count("String s = \"/*\"; /* a */\nint x;\n"));
		assertEquals("2 1 1", count("/** The id. */\nint id;\n"));
		assertEquals("1 1 1", count("/* a */ int x;\n"));
		assertEquals("2 1 2", count("/* a\n b */ int x;\n"));
	}
}
