package org.syterex.util;

/**
 * Our TextUtility class with helpers for strings.
 */
public class TextUtil {

    /**
     * This is like implode, where it will concatenate the strings together
     * with a delimeter
     *
     * @param s the strings, e.g. new String[] {"cat","purr"}
     * @param delim the delimiter, e.g. " " then espected output = "cat purr"
     * @return String with the array joined
     */
    public static String combine(String[] s, String delim) {
        StringBuilder strbld = new StringBuilder();

        // The delimiter goes only between elements: {"a","b","c"} with "," gives "a,b,c". An empty
        // array gives "".
        for (int i = 0; i < s.length; i++) {
            strbld.append(s[i]);
            if (i != s.length - 1) {
                strbld.append(delim);
            }
        }

        return strbld.toString();
    }
}
