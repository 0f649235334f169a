package org.syterex.languages.java;

import org.w3c.dom.Node;

/**
 * This is an internal class used from modifiers
 */
class ModifierInner {

    /**
     * Modifier bit flags in the form read by ModifierSet; annotation stays null when there is
     * none.
     */
    int modifiers = 0;
    Node annotation = null;

    /**
     *
     * @return true if it has an annotation
     */
    boolean hasAnnotation() {
        return (annotation != null);
    }
}
