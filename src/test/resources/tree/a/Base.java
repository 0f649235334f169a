package a;

import java.util.List;
import java.io.*;

/** The base of all shapes. */
public abstract class Base<T> implements Shape {
    /** The id. */
    protected int id = 1;
    public String name, label;
    private List<T> items;
    int a, b;
    String s = "//"; /* a slash pair */

    public abstract double area();

    protected native void draw(int x, int y);

    // compares by area
    public int compareTo(Shape other) {
        return (int) (area() - other.area());
    }

    public static Base<String> none() {
        return null;
    }

    static class Cache {
        private static int hits;
    }
}
