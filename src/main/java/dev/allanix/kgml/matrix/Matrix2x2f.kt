package dev.allanix.kgml.matrix

/**
 * A 2x2 matrix of [Float] components, given row by row.
 */
data class Matrix2x2f(
    @JvmField val m00: Float, @JvmField val m01: Float,
    @JvmField val m10: Float, @JvmField val m11: Float
)
