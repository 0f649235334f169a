package org.syterex.metrics.commons;

/**
 * @brief Represents language specific struct.
 *
 */
public interface Struct {
}
