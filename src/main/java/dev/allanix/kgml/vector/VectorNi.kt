/*
 * Int vector contract: component reads by index or axis, plus array export.
 */
package dev.allanix.kgml.vector

sealed interface VectorNi : VectorN {
    operator fun get(index: Int): Int

    operator fun get(component: VectorComponent): Int

    fun toIntArray(): IntArray
}
