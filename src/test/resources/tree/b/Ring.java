/*
 * Package-private fixture importing a.* with one static native method.
 */
package b;

import a.*;

class Ring extends Circle {
    protected static native int holes(Shape inner, int depth);
}
