/*
 * Adds orthographic and perspective builders to Matrix4x4f's companion; each computes the entries
 * from the view bounds and tags the result with MatrixProperties flags.
 */
package dev.allanix.kgml.projection

import dev.allanix.kgml.matrix.Matrix4x4f
import dev.allanix.kgml.matrix.MatrixProperties
import kotlin.math.tan

fun Matrix4x4f.Companion.orthographic(
    left: Float,
    right: Float,
    bottom: Float,
    top: Float,
    near: Float,
    far: Float
): Matrix4x4f {
    // Equal bounds make a width zero, and the float division then yields infinity or NaN.
    val rml = right - left
    val tmb = top - bottom
    val fmn = far - near
    return Matrix4x4f(
        2.0f / rml, 0f, 0f, -(right + left) / rml,
        0f, 2f / tmb, 0f, -(top + bottom) / tmb,
        0f, 0f, -2f / fmn, -(far + near) / fmn,
        0f, 0f, 0f, 1f, MatrixProperties.AFFINE or MatrixProperties.TRANSLATION
    )
}

fun Matrix4x4f.Companion.perspective(
    fov: Float,
    aspect: Float,
    near: Float,
    far: Float
): Matrix4x4f {
    // tan takes radians, so fov is in radians; it scales y, with x divided by aspect, so it is the
    // vertical angle, e.g. pi/2 gives f = 1.
    val f = 1f / tan(fov * 0.5f)
    val nmf = near - far
    return Matrix4x4f(
        f / aspect, 0f, 0f, 0f,
        0f, f, 0f, 0f,
        0f, 0f, (far + near) / nmf, 2f * far * near / nmf,
        0f, 0f, -1f, 0f, MatrixProperties.PERSPECTIVE or MatrixProperties.TRANSLATION
    )
}
