/*
 * Root of the sealed vector hierarchy; each vector exposes its VectorType descriptor.
 */
package dev.allanix.kgml.vector

sealed interface VectorN {
    val type: VectorType
}
