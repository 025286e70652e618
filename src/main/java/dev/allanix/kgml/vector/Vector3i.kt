package dev.allanix.kgml.vector

/**
 * A vector type comprised of three component values of type [Int].
 */
data class Vector3i(
    @JvmField val x: Int, @JvmField val y: Int, @JvmField val z: Int
)
