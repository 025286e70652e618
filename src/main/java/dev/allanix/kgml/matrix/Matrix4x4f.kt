/*
 * Holds an immutable 4x4 float matrix with flags for its known shape, builds homogeneous scale and
 * translation matrices, and multiplies matrices with nested fma calls, one sum per row-column
 * pair. Matrices act on column vectors, so in A × B the factor B acts on a vector first. A product
 * keeps only the flags both factors have, so it can lose flags but never gain them.
 */
package dev.allanix.kgml.matrix

import dev.allanix.kgml.util.fma

/**
 * A 4x4 matrix of [Float] components, given row by row, so a translation stands in m03, m13 and
 * m23; properties flags what its shape is known to be.
 */
data class Matrix4x4f( // @formatter:off
    @JvmField val m00: Float, @JvmField val m01: Float, @JvmField val m02: Float, @JvmField val m03: Float,
    @JvmField val m10: Float, @JvmField val m11: Float, @JvmField val m12: Float, @JvmField val m13: Float,
    @JvmField val m20: Float, @JvmField val m21: Float, @JvmField val m22: Float, @JvmField val m23: Float,
    @JvmField val m30: Float, @JvmField val m31: Float, @JvmField val m32: Float, @JvmField val m33: Float,
    val properties: MatrixProperties
) : MatrixNxN { // @formatter:on

    companion object {
        // diag(x, y, z, 1)
        fun scale(x: Float, y: Float, z: Float): Matrix4x4f = Matrix4x4f(
            x, 0f, 0f, 0f,
            0f, y, 0f, 0f,
            0f, 0f, z, 0f,
            0f, 0f, 0f, 1f,
            MatrixProperties.AFFINE
        )

        /**
         * Unlike scale, it adds TRANSLATION to AFFINE; times keeps that flag only while every
         * factor has it.
         */
        fun translation(x: Float, y: Float, z: Float): Matrix4x4f = Matrix4x4f(
            1f, 0f, 0f, x,
            0f, 1f, 0f, y,
            0f, 0f, 1f, z,
            0f, 0f, 0f, 1f,
            MatrixProperties.AFFINE or MatrixProperties.TRANSLATION
        )
    }

    /**
     * The product this × other; it keeps only the flags that both factors share.
     */
    operator fun times(other: Matrix4x4f): Matrix4x4f { // @formatter:off
        // From MatrixTest: scale(2, 3, 4) × translation(1, 2, 3) gives m23 = 0·1 + 0·2 + 4·3 + 0·1
        // = 12 and flags AFFINE and (AFFINE or TRANSLATION) = AFFINE.
        return Matrix4x4f(
            fma(m00, other.m00, fma(m01, other.m10, fma(m02, other.m20, m03 * other.m30))),
            fma(m00, other.m01, fma(m01, other.m11, fma(m02, other.m21, m03 * other.m31))),
            fma(m00, other.m02, fma(m01, other.m12, fma(m02, other.m22, m03 * other.m32))),
            fma(m00, other.m03, fma(m01, other.m13, fma(m02, other.m23, m03 * other.m33))),
            fma(m10, other.m00, fma(m11, other.m10, fma(m12, other.m20, m13 * other.m30))),
            fma(m10, other.m01, fma(m11, other.m11, fma(m12, other.m21, m13 * other.m31))),
            fma(m10, other.m02, fma(m11, other.m12, fma(m12, other.m22, m13 * other.m32))),
            fma(m10, other.m03, fma(m11, other.m13, fma(m12, other.m23, m13 * other.m33))),
            fma(m20, other.m00, fma(m21, other.m10, fma(m22, other.m20, m23 * other.m30))),
            fma(m20, other.m01, fma(m21, other.m11, fma(m22, other.m21, m23 * other.m31))),
            fma(m20, other.m02, fma(m21, other.m12, fma(m22, other.m22, m23 * other.m32))),
            fma(m20, other.m03, fma(m21, other.m13, fma(m22, other.m23, m23 * other.m33))),
            fma(m30, other.m00, fma(m31, other.m10, fma(m32, other.m20, m33 * other.m30))),
            fma(m30, other.m01, fma(m31, other.m11, fma(m32, other.m21, m33 * other.m31))),
            fma(m30, other.m02, fma(m31, other.m12, fma(m32, other.m22, m33 * other.m32))),
            fma(m30, other.m03, fma(m31, other.m13, fma(m32, other.m23, m33 * other.m33))),
            properties and other.properties
        )
    } // @formatter:on

    /**
     * Casting to Matrix4x4f throws ClassCastException when other is any other MatrixNxN, such as a
     * Matrix3x3f.
     */
    override fun times(other: MatrixNxN): MatrixNxN = times(other as Matrix4x4f)
}
