/*
 * Scales a 3x3 matrix in two dimensions by right-multiplying it with a scale matrix built from the
 * stored factors, which default to 1.
 */
package dev.allanix.kgml.transform

import dev.allanix.kgml.matrix.Matrix3x3f
import dev.allanix.kgml.vector.Vector2f

@JvmInline
value class Scale2f(val value: Vector2f) : Transform<Matrix3x3f> {
    constructor(scaleX: Float = 1f, scaleY: Float = 1f) : this(Vector2f(scaleX, scaleY))

    override fun invoke(matrix: Matrix3x3f): Matrix3x3f = matrix * Matrix3x3f.scale(value.x, value.y)
}
