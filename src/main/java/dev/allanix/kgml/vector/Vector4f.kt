/*
 * Holds four floats with scaling, per-component fma, an fma-based dot product and normalization by
 * its own length.
 */
package dev.allanix.kgml.vector

import dev.allanix.kgml.util.fma
import kotlin.math.sqrt

/**
 * A vector type comprised of four component values of type [Float].
 */
data class Vector4f(
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val z: Float,
    @JvmField val w: Float
) {
    constructor(xyzw: Float) : this(xyzw, xyzw, xyzw, xyzw)

    operator fun times(xyzw: Float): Vector4f = Vector4f(x * xyzw, y * xyzw, z * xyzw, w * xyzw)

    /**
     * Each component is this · b + c.
     */
    fun fma(b: Vector4f, c: Vector4f): Vector4f = Vector4f(
        fma(x, b.x, c.x), fma(y, b.y, c.y), fma(z, b.z, c.z), fma(w, b.w, c.w)
    )

    fun dot(other: Vector4f): Float = fma(x, other.x, fma(y, other.y, fma(z, other.z, w * other.w)))

    /**
     * A zero-length vector gives NaN components (0 / 0).
     */
    fun normalized(): Vector4f {
        // For (3, 4, 0, 0): dot = 25, length 5, result (0.6, 0.8, 0, 0).
        val length = sqrt(dot(this))
        return Vector4f(x / length, y / length, z / length, w / length)
    }
}
