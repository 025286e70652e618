/*
 * Works like the two-dimensional scale, but in three dimensions: the stored factors, which default
 * to 1, build a 4x4 scale matrix that multiplies the given matrix from the right.
 */
package dev.allanix.kgml.transform

import dev.allanix.kgml.matrix.Matrix4x4f
import dev.allanix.kgml.vector.Vector3f

@JvmInline
value class Scale3f(val scale: Vector3f) : Transform<Matrix4x4f> {
    constructor(scaleX: Float = 1f, scaleY: Float = 1f, scaleZ: Float = 1f) : this(Vector3f(scaleX, scaleY, scaleZ))

    override fun invoke(matrix: Matrix4x4f): Matrix4x4f = matrix * Matrix4x4f.scale(scale.x, scale.y, scale.z)
}
