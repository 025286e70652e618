/*
 * Checks Quaternion's Euler-angle conversions in degrees and radians, its Hamilton product, and
 * slerp's normal, nearly parallel and opposite-sign paths. It also checks the 3x3 and 4x4 rotation
 * matrices. quarterZ, a 90° turn about Z, is shared across tests.
 */
package dev.allanix.kgml.transform

import dev.allanix.kgml.entries
import dev.allanix.kgml.matrix.Matrix4x4f
import dev.allanix.kgml.matrix.MatrixProperties
import dev.allanix.kgml.vector.Vector4f
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import kotlin.math.PI

class QuaternionTest {
    private val quarterZ = Quaternion.fromAngles(0f, 0f, 90f)

    @Test
    fun eulerAnglesRoundTrip() {
        // fromAngles takes degrees; angleX, angleY and angleZ give them back in degrees, the Rad
        // variants in radians.
        val q = Quaternion.fromAngles(10f, 20f, 30f)
        assertEquals(10f, q.angleX, 1e-3f)
        assertEquals(20f, q.angleY, 1e-3f)
        assertEquals(30f, q.angleZ, 1e-3f)
        assertEquals((20 * PI / 180).toFloat(), q.angleYRad, 1e-5f)
        val half = Quaternion.fromAnglesRad(PI.toFloat(), 0f, 0f)
        // Components are read as x, y, z, w: a half turn about X puts everything in x and 0 in w.
        assertArrayEquals(floatArrayOf(1f, 0f, 0f, 0f), floatArrayOf(half.x, half.y, half.z, half.w), 1e-6f)
        assertEquals((PI / 2).toFloat(), Quaternion.fromAnglesRad(0f, 0f, (PI / 2).toFloat()).angleZRad, 1e-6f)
        assertEquals(0.5f, Quaternion.fromAnglesRad(0.5f, 0f, 0f).angleXRad, 1e-6f)
        // Outside asin's domain the pitch is clamped to 90 degrees
        assertEquals(90f, Quaternion(0f, 0.8f, 0f, 0.8f).angleY, 1e-4f)
        assertEquals(Vector4f(0f, 0f, 0f, 1f), Quaternion.identity.asVector4f())
        // copy comes from the data class and changes only w.
        assertEquals(Quaternion(0f, 0f, 0f, 2f), Quaternion.identity.copy(w = 2f))
    }

    @Test
    fun hamiltonProduct() {
        val i = Quaternion(1f, 0f, 0f, 0f)
        val j = Quaternion(0f, 1f, 0f, 0f)
        assertEquals(Quaternion(0f, 0f, 1f, 0f), i * j)
        // Swapping the factors flips the sign of the result: i·j = k but j·i = -k.
        assertEquals(Quaternion(0f, 0f, -1f, 0f), j * i)
        // Composing two turns about the same axis adds them: 30° + 60° = 90°.
        assertEquals(90f, (Quaternion.fromAngles(0f, 0f, 30f) * Quaternion.fromAngles(0f, 0f, 60f)).angleZ, 1e-3f)
        assertEquals(Quaternion(0f, 0f, 0f, 2f), Quaternion.identity * 2f)
    }

    @Test
    fun slerpPaths() {
        // Halfway from no turn to a 90° turn is 45°.
        assertEquals(45f, Quaternion.identity.slerp(quarterZ, 0.5f).angleZ, 1e-3f)
        // Nearly parallel: the normalized blend
        assertEquals(0.5f, Quaternion.identity.slerp(Quaternion.fromAngles(0f, 0f, 1f), 0.5f).angleZ, 1e-3f)
        // The negated quaternion is the same rotation, reached by the shorter arc
        assertEquals(45f, Quaternion.identity.slerp(quarterZ * -1f, 0.5f).angleZ, 1e-3f)
    }

    @Test
    fun rotationMatrices() {
        val turn = floatArrayOf(0f, -1f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)
        assertArrayEquals(turn, quarterZ.toRotationMatrix3x3().entries(), 1e-6f)
        val m = quarterZ.toRotationMatrix4x4()
        assertArrayEquals(
            floatArrayOf(0f, -1f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f), m.entries(), 1e-6f
        )
        // Only AFFINE is set; the 4x4 rotation carries no TRANSLATION flag.
        assertEquals(MatrixProperties.AFFINE, m.properties)
        // The rotation is post-multiplied, so the translation column is kept
        val turned = quarterZ(Matrix4x4f.translation(1f, 2f, 3f))
        // The product is translation × rotation: the upper 3x3 is the turn and the last column
        // stays (1, 2, 3).
        assertArrayEquals(
            floatArrayOf(0f, -1f, 0f, 1f, 1f, 0f, 0f, 2f, 0f, 0f, 1f, 3f, 0f, 0f, 0f, 1f), turned.entries(), 1e-6f
        )
    }
}
