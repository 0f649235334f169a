/*
 * Fixture with a static import, a generic parent and a nested enumeration that has a method.
 */
package b;

import static java.lang.Math.PI;
import a.Base;

public class Circle extends Base<Double> {
    private double r;

    public double area() {
        return PI * r * r; /* pi r squared */
    }

    public enum Kind { SMALL, BIG; public boolean big() { return this == BIG; } }
}
