package a;

/**
 * Something with an area.
 */
public interface Shape extends Comparable<Shape>, java.io.Serializable {
    double area();
}
