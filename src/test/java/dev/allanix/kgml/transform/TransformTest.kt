/*
 * Checks that Rotation3f, Scale2f, Translation2f, Scale3f and Translation3f post-multiply the
 * matrix they are called on, so the outer call's transform acts on a vector first. It also checks
 * that Matrix3x3f.rotationRad matches the quaternion's 3x3 matrix.
 */
package dev.allanix.kgml.transform

import dev.allanix.kgml.entries
import dev.allanix.kgml.identity3
import dev.allanix.kgml.identity4
import dev.allanix.kgml.matrix.Matrix3x3f
import dev.allanix.kgml.vector.Vector3f
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Test
import kotlin.math.PI

class TransformTest {
    @Test
    fun transformsOnMatrix3x3() {
        val turn = floatArrayOf(0f, -1f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
        // Rotation3f takes radians and fromDegrees takes degrees in a Vector3f; both give the same
        // quarter turn.
        assertArrayEquals(turn, Rotation3f(0f, 0f, (PI / 2).toFloat())(identity3).entries(), 1e-6f)
        assertArrayEquals(turn, Rotation3f.fromDegrees(Vector3f(0f, 0f, 90f))(identity3).entries(), 1e-6f)
        // Scale, then translate: the translation is scaled as well
        val m = Translation2f(4f, 5f)(Scale2f(2f, 3f)(identity3))
        // The result is S × T, so the last column is (2·4, 3·5) = (8, 15).
        assertArrayEquals(floatArrayOf(2f, 0f, 8f, 0f, 3f, 15f, 0f, 0f, 1f), m.entries(), 1e-6f)
        // rotationRad follows the quaternion's Euler convention
        assertArrayEquals(
            Quaternion.fromAnglesRad(0.3f, -0.5f, 1.1f).toRotationMatrix3x3().entries(),
            Matrix3x3f.rotationRad(0.3f, -0.5f, 1.1f).entries(), 1e-6f
        )
    }

    @Test
    fun transformsOnMatrix4x4ChainInEitherOrder() {
        val scaled = Translation3f(1f, 2f, 3f)(Scale3f(2f, 3f, 4f)(identity4))
        assertArrayEquals(
            floatArrayOf(2f, 0f, 0f, 2f, 0f, 3f, 0f, 6f, 0f, 0f, 4f, 12f, 0f, 0f, 0f, 1f), scaled.entries(), 1e-6f
        )
        val translated = Scale3f(2f, 3f, 4f)(Translation3f(1f, 2f, 3f)(identity4))
        // Here it is T × S: the translation column stays (1, 2, 3) and only the diagonal is
        // scaled.
        assertArrayEquals(
            floatArrayOf(2f, 0f, 0f, 1f, 0f, 3f, 0f, 2f, 0f, 0f, 4f, 3f, 0f, 0f, 0f, 1f), translated.entries(), 1e-6f
        )
    }
}
