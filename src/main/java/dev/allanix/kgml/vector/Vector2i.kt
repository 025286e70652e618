package dev.allanix.kgml.vector

/**
 * A vector type comprised of two component values of type [Int].
 */
data class Vector2i(
    @JvmField val x: Int, @JvmField val y: Int
)
