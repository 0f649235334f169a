/*
 * Accumulates, over the code units passed to update, the distinct module names and running totals
 * of source, comment and total lines.
 */
package org.syterex.metrics.project;

import java.util.HashSet;
import java.util.Set;

import org.syterex.model.api.CodeUnit;
import org.syterex.model.statistics.Statistics;

class IModuleCount {

    /**
     * A set, so a repeated module name is stored once and the set's size counts distinct modules.
     */
    Set<String> modules = new HashSet<String>();
    int sloc = 0, cloc = 0, loc = 0;

    void update(CodeUnit cu) {
	
		modules.add(cu.getNamespace().getModuleName());
		Statistics st = cu.getStatistics();
		sloc += st.getSLOC();
		cloc += st.getCLOC();
		loc += st.getLOC();
    }
    
}
