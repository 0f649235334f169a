/*
 * Method view: which kind of type encloses it, that parent, its modifiers, name and signature. The
 * isParent checks tell which parent getter applies.
 */
package org.syterex.metrics.commons;

public interface Method {
    boolean isParentClass();
    boolean isParentEnumeration();
    boolean isParentInterface();
    Clazz getParentClass();
    Enumeration getParentEnumeration();
    Interface getParentInterface();
    Modifier[] getModifiers();
    String getName();
    String getSignature();
}
