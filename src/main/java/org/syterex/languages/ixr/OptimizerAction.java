package org.syterex.languages.ixr;

import org.w3c.dom.Document;

/**
 * Contract for a pass that rewrites an IXR document in place.
 */
public interface OptimizerAction {

    void optimize(Document doc);
}
