/*
 * Float vector contract: component reads by index or axis, plus array export.
 */
package dev.allanix.kgml.vector

sealed interface VectorNf : VectorN {
    operator fun get(index: Int): Float

    operator fun get(component: VectorComponent): Float

    fun toFloatArray(): FloatArray
}
