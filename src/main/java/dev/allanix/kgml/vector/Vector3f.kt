package dev.allanix.kgml.vector

/**
 * A vector type comprised of three component values of type [Float].
 */
data class Vector3f(
    @JvmField val x: Float, @JvmField val y: Float, @JvmField val z: Float
)
