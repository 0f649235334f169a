/*
 * Keeps one ILOC per module name and adds each code unit's lines of code to its module's entry,
 * creating the entry when the module's first unit arrives.
 */
package org.syterex.metrics.structural;

import java.util.HashMap;
import java.util.Map;

import org.syterex.metrics.commons.CodeUnit;

class IModuleCount {

    Map<String, ILOC> modules;

    public IModuleCount() {
        this.modules = new HashMap<String, ILOC>();
    }

    void update(CodeUnit unit) {
        String name = unit.getNamespace().getModuleName();
        // Units are keyed by their namespace's module name exactly as returned, without trimming.
        if (this.modules.containsKey(name)) {
            ILOC stats = this.modules.get(name);
            stats.update(unit);
        } else {
            ILOC stats = new ILOC();
            stats.update(unit);
            this.modules.put(name, stats);
        }
    }
}
