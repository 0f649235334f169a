/*
 * Shrinks the cache map's in-memory limit to one entry by reflection, then converts folder b,
 * which has two files. It checks that memory holds one entry, that both files have a cached copy
 * on disk, and that the line-count metric still reads both back.
 */
package org.syterex.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.syterex.TestTree;
import org.syterex.configuration.Source;
import org.syterex.io.NativeFile;
import org.syterex.metrics.MetricList;
import org.syterex.metrics.MetricResultList;

public class CacheTest {

	@Test
	public void memoryHoldsAtMostItsLimitAndTheRestIsReadFromDisk() throws Exception {
		Field size = CacheMap.class.getDeclaredField("size");
		size.setAccessible(true);
		int limit = size.getInt(CacheMap.getInstance());
		size.setInt(CacheMap.getInstance(), 1);
		try {
			Source source = TestTree.convert("b");

			assertEquals(1, Cache.getInstance().getCurrentCacheSize());
			for (String name : new String[] { "Circle", "Ring" }) {
				File file = new File(TestTree.TREE + "b/" + name + ".java");
				assertTrue(Cache.getInstance().getCachedEntryAsFile(new NativeFile(file.getPath())).exists());
			}
			MetricResultList results = MetricList.getInstance().getMetric("CodeStatistics", source).calculate();
			assertEquals("10", TestTree.value(results, "b/Circle.java", "LineCount"));
			assertEquals("5", TestTree.value(results, "b/Ring.java", "LineCount"));
		} finally {
			// Puts back the limit read before the change, even when an assertion failed, so other
			// tests using the same singleton keep the usual size.
			size.setInt(CacheMap.getInstance(), limit);
		}
	}
}
