package org.syterex.languages.statistics;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.syterex.TestTree;
import org.syterex.languages.LanguageFactory;
import org.syterex.metrics.commons.CodeUnit;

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
	public void unitCarriesTheLineCountsOfItsFile() throws Exception {
		// a/Base.java: 31 lines, 7 of them blank; comments on lines 6, 8, 19 and after the code of
		// line 13, so 24 lines, 21 of code and 4 of comments
		for (CodeUnit unit : TestTree.convert("a").getCodeUnitCollection()) {
			if (unit.getCanonicalName().equals("a/Base.java")) {
				assertEquals(24, unit.getLineCount());
				assertEquals(21, unit.getLinesOfCode());
				assertEquals(4, unit.getLinesOfComments());
			}
		}
	}

	@Test
	public void commentMarkersAreFoundOutsideLiteralsAndClosedOnTheirLine() {
		assertEquals("1 1 0", count("String s = \"//\";\n"));
		assertEquals("1 1 1", count("String s = \"/*\"; // a\n"));
		assertEquals("2 1 1", count("/** The id. */\nint id;\n"));
		assertEquals("1 1 1", count("/* a */ int x;\n"));
		assertEquals("2 1 2", count("/* a\n b */ int x;\n"));
	}
}
