/*
 * Accumulates the lines-of-code total of all code units passed to update.
 */
package org.syterex.metrics.structural;

import org.syterex.metrics.commons.CodeUnit;

/**
 * Lines of code class
 * 
 */
class ILOC {

    int loc;

    public ILOC() {
        this.loc = 0;
    }

    void update(CodeUnit unit) {
        this.loc += unit.getLinesOfCode();
    }
}
