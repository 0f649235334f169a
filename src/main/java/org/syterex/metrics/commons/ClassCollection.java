package org.syterex.metrics.commons;

/**
 * The ClassClollection for any language, retain a List of supported
 * Classes that are recognized by that language. Each method
 * in this interface is a common need when dealing with checking
 * if a Class exists, or if we need to add it to the list of recognized Classes. 
 * We need to have the ability to check if a variable is of a known
 * type before Metrics can be calculated.
 * 
 * The concept of ClassCollection comes mostly from imported jar libraries.
 * CLMT cant assume and process everything it doesnt recognizes,
 * so we really only process what we are given,
 * which includes our imported jar libraries.
 * 
 * 
 */
public interface ClassCollection {

    /**
     * Checks if Class exists in the ClassCollection
     * 
     * @param cl
     * @return true if the Class is known
     */
    public boolean exists(String cl);

    /**
     * Added the Class name to the ClassCollection
     * 
     * @param cl
     */
    public void add(String cl);

    /**
     * Retrieves the Class type by the declared name
     * 
     * @param name
     * @param ns
     * @return the resolved type name
     */
    public String getType(String name, Namespace ns);

    /**
     * Merges another ClassCollection with this ClassCollection
     * 
     * @param cc
     * @return the merged ClassCollection
     */
    public ClassCollection merge(ClassCollection cc);

    /**
     * returns the entries of the current ClassCollection
     * 
     * @return the known Class names
     */
    public String[] getEntries();
}
