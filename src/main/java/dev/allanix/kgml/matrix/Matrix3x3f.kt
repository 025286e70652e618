/*
 * Holds an immutable 3x3 float matrix with flags for its known shape, builds rotation, 2D scale
 * and 2D translation matrices, and multiplies them. A product keeps only the flags both factors
 * have, so a chain of AFFINE factors stays AFFINE while TRANSLATION drops once any factor lacks
 * it. Every product entry is a row-column sum built from nested fma calls.
 */
package dev.allanix.kgml.matrix

import dev.allanix.kgml.util.fma
import kotlin.math.cos
import kotlin.math.sin

/**
 * A 3x3 matrix of [Float] components, given row by row; properties flags what its shape is known
 * to be.
 */
data class Matrix3x3f( // @formatter:off
    @JvmField val m00: Float, @JvmField val m01: Float, @JvmField val m02: Float,
    @JvmField val m10: Float, @JvmField val m11: Float, @JvmField val m12: Float,
    @JvmField val m20: Float, @JvmField val m21: Float, @JvmField val m22: Float,
    val properties: MatrixProperties
) : MatrixNxN { // @formatter:on

    companion object {
        /**
         * Rotation about X, then Y, then Z (Rz·Ry·Rx), as Quaternion.fromAnglesRad; angles in
         * radians.
         */
        fun rotationRad(x: Float, y: Float, z: Float): Matrix3x3f { // @formatter:off
            val cx = cos(x); val sx = sin(x)
            val cy = cos(y); val sy = sin(y)
            val cz = cos(z); val sz = sin(z)
            // With x = y = 0 and z = π/2 (cz = 0, sz = 1) the rows come out (0, -1, 0), (1, 0, 0),
            // (0, 0, 1). That is the quarter turn about Z that TransformTest expects.
            return Matrix3x3f(
                cz * cy, fma(cz * sy, sx, -sz * cx), fma(cz * sy, cx, sz * sx),
                sz * cy, fma(sz * sy, sx, cz * cx), fma(sz * sy, cx, -cz * sx),
                -sy, cy * sx, cy * cx,
                MatrixProperties.AFFINE
            )
        } // @formatter:on

        // 2D homogeneous scale: diag(x, y, 1)
        fun scale(x: Float, y: Float): Matrix3x3f = Matrix3x3f(
            x, 0f, 0f,
            0f, y, 0f,
            0f, 0f, 1f,
            MatrixProperties.AFFINE
        )

        // 2D homogeneous translation: x and y stand in the last column
        fun translation(x: Float, y: Float): Matrix3x3f = Matrix3x3f(
            1f, 0f, x,
            0f, 1f, y,
            0f, 0f, 1f,
            MatrixProperties.AFFINE or MatrixProperties.TRANSLATION
        )
    }

    /**
     * The product this × other; it keeps only the flags that both factors share.
     */
    operator fun times(other: Matrix3x3f): Matrix3x3f { // @formatter:off
        // Example: translation(1, 0) × scale(2, 2) gives m02 = 1·0 + 0·0 + 1·1 = 1 and flags
        // (AFFINE or TRANSLATION) and AFFINE = AFFINE.
        return Matrix3x3f(
            fma(m00, other.m00, fma(m01, other.m10, m02 * other.m20)),
            fma(m00, other.m01, fma(m01, other.m11, m02 * other.m21)),
            fma(m00, other.m02, fma(m01, other.m12, m02 * other.m22)),
            fma(m10, other.m00, fma(m11, other.m10, m12 * other.m20)),
            fma(m10, other.m01, fma(m11, other.m11, m12 * other.m21)),
            fma(m10, other.m02, fma(m11, other.m12, m12 * other.m22)),
            fma(m20, other.m00, fma(m21, other.m10, m22 * other.m20)),
            fma(m20, other.m01, fma(m21, other.m11, m22 * other.m21)),
            fma(m20, other.m02, fma(m21, other.m12, m22 * other.m22)),
            properties and other.properties
        )
    } // @formatter:on

    /**
     * The cast throws ClassCastException for any other MatrixNxN.
     */
    override fun times(other: MatrixNxN): MatrixNxN = times(other as Matrix3x3f)
}
