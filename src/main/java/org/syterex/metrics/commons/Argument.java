/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package org.syterex.metrics.commons;

public interface Argument {

}
