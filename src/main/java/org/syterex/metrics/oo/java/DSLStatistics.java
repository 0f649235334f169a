/*
 * Holds one embedded language's name and package prefixes and tests whether a qualified name falls
 * under any of them; DSLUsage creates one per language and calls uses on each import.
 */
package org.syterex.metrics.oo.java;

import java.util.ArrayList;
import java.util.List;

class DSLStatistics {

    String dslName;
    List<String> packages;

    public DSLStatistics(String dslName, String[] packs) {
        this.dslName = dslName;
        packages = new ArrayList<String>();
        for (String p : packs) {
            packages.add(p);
        }
    }

    /**
     * Prefix match on the string: java.sql.Connection matches java.sql; the first match returns
     * true, and an empty prefix list returns false.
     */
    public boolean uses(String clazz) {
        for (String p : packages) {
            if (clazz.startsWith(p)) {
                return true;
            }
        }

        return false;
    }
}
