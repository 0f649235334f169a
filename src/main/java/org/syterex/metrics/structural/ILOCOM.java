/*
 * Accumulates the lines-of-comments total of all code units passed to update, starting from zero.
 */
package org.syterex.metrics.structural;

import org.syterex.metrics.commons.CodeUnit;

/**
 * Class of number of comments
 * 
 */
class ILOCOM {

    int locom;

    public ILOCOM() {
        this.locom = 0;
    }

    void update(CodeUnit unit) {
        this.locom += unit.getLinesOfComments();
    }
}
