/*
 * Translates in three dimensions on a 4x4 matrix; the input is the left factor, so the result is
 * matrix times translation, not the reverse.
 */
package dev.allanix.kgml.transform

import dev.allanix.kgml.matrix.Matrix4x4f
import dev.allanix.kgml.vector.Vector3f

@JvmInline
value class Translation3f(val translation: Vector3f) : Transform<Matrix4x4f> {
    constructor(x: Float = 0f, y: Float = 0f, z: Float = 0f) : this(Vector3f(x, y, z))

    override fun invoke(matrix: Matrix4x4f): Matrix4x4f =
        matrix * Matrix4x4f.translation(translation.x, translation.y, translation.z)
}
