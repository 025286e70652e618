/*
 * Gives tests 3x3 and 4x4 identity matrices and flattens matrices row by row into FloatArrays, so
 * assertArrayEquals can compare them with a tolerance.
 */
package dev.allanix.kgml

import dev.allanix.kgml.matrix.Matrix3x3f
import dev.allanix.kgml.matrix.Matrix4x4f

// A scale by one is the identity; the library has no identity constant.
val identity3 = Matrix3x3f.scale(1f, 1f)

val identity4 = Matrix4x4f.scale(1f, 1f, 1f)

fun Matrix3x3f.entries() = floatArrayOf(m00, m01, m02, m10, m11, m12, m20, m21, m22)

fun Matrix4x4f.entries() = floatArrayOf(
    m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33
)
