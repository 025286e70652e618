/*
 * Moves a 3x3 matrix in two dimensions by right-multiplying it with a translation matrix; both
 * offsets default to zero.
 */
package dev.allanix.kgml.transform

import dev.allanix.kgml.matrix.Matrix3x3f
import dev.allanix.kgml.vector.Vector2f

@JvmInline
value class Translation2f(val translation: Vector2f) : Transform<Matrix3x3f> {
    constructor(x: Float = 0f, y: Float = 0f) : this(Vector2f(x, y))

    override fun invoke(matrix: Matrix3x3f): Matrix3x3f = matrix * Matrix3x3f.translation(translation.x, translation.y)
}
