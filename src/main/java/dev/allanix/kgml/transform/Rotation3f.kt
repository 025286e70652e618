/*
 * Holds three rotation angles and right-multiplies the input 3x3 matrix by the rotation built from
 * them; fromDegrees converts degree angles before construction.
 */
package dev.allanix.kgml.transform

import dev.allanix.kgml.matrix.Matrix3x3f
import dev.allanix.kgml.util.TO_RAD
import dev.allanix.kgml.vector.Vector3f

@JvmInline
value class Rotation3f(val rotation: Vector3f) : Transform<Matrix3x3f> {
    constructor(angleX: Float = 0f, angleY: Float = 0f, angleZ: Float = 0f) : this(Vector3f(angleX, angleY, angleZ))

    /**
     * The angles go to rotationRad unchanged, so the primary constructor expects radians.
     */
    override fun invoke(matrix: Matrix3x3f): Matrix3x3f = matrix * Matrix3x3f.rotationRad(rotation.x, rotation.y, rotation.z)

    companion object {
        // Each degree angle is multiplied by TO_RAD, then narrowed to Float.
        fun fromDegrees(rotation: Vector3f) = Rotation3f(
            (rotation.x * TO_RAD).toFloat(),
            (rotation.y * TO_RAD).toFloat(),
            (rotation.z * TO_RAD).toFloat()
        )
    }
}
