/*
 * Checks Vector2f's component-wise arithmetic and geometry, its length-based ordering beside a
 * lexical comparator, and its indexed access and swizzles. It also checks conversions and turning
 * by a Matrix2x2f. The shared a = (3, 4) has length 5 and b = (1, 2) has length √5.
 */
package dev.allanix.kgml.vector

import dev.allanix.kgml.matrix.Matrix2x2f
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import kotlin.math.PI
import kotlin.math.sqrt

class Vector2fTest {
    private val a = Vector2f(3f, 4f)
    private val b = Vector2f(1f, 2f)

    @Test
    fun arithmeticAndGeometry() {
        assertEquals(Vector2f(4f, 6f), a + b)
        assertEquals(Vector2f(4f, 5f), a + 1f)
        assertEquals(Vector2f(2f, 2f), a - b)
        assertEquals(Vector2f(2f, 3f), a - 1f)
        assertEquals(Vector2f(3f, 8f), a * b)
        assertEquals(Vector2f(6f, 8f), a * 2f)
        assertEquals(Vector2f(3f, 2f), a / b)
        assertEquals(Vector2f(1.5f, 2f), a / 2f)
        // % is a per-component remainder: 3 % 2 = 1 and 4 % 3 = 1.
        assertEquals(Vector2f(1f, 1f), a % Vector2f(2f, 3f))
        assertEquals(Vector2f(1f, 0f), a % 2f)
        // fma is a·b + c per component: (3·1 + 1, 4·2 + 1) = (4, 9).
        assertEquals(Vector2f(4f, 9f), a.fma(b, Vector2f.ONE))
        assertEquals(Vector2f(5f, 10f), Vector2f.ZERO.lerp(Vector2f(10f, 20f), 0.5f))
        assertEquals(11f, a.dot(b), 1e-6f)
        // cross of two 2D vectors is the scalar x·other.y − y·other.x, so swapping the operands
        // flips the sign.
        assertEquals(1f, Vector2f.X_POS.cross(Vector2f.Y_POS), 1e-6f)
        assertEquals(-1f, Vector2f.Y_POS.cross(Vector2f.X_POS), 1e-6f)
        assertEquals(25f, a.lengthSq(), 1e-6f)
        assertEquals(5f, a.length(), 1e-6f)
        assertEquals(0.6f, a.normalized().x, 1e-6f)
        assertEquals(0.8f, a.normalized().y, 1e-6f)
        // (3 − 1)² + (4 − 2)² = 8.
        assertEquals(8f, a.distanceSq(b), 1e-6f)
        assertEquals(sqrt(8f), a.distance(b), 1e-6f)
        assertEquals((PI / 2).toFloat(), Vector2f.X_POS.angleRad(Vector2f.Y_POS), 1e-6f)
        // The angle is signed and, without the Rad suffix, in degrees: from Y to X is −90°.
        assertEquals(-90f, Vector2f.Y_POS.angle(Vector2f.X_POS), 1e-4f)
    }

    @Test
    fun orderingByLengthAndLexically() {
        assertTrue(a > b)
        // Both have length 1, so they compare equal though they differ.
        assertEquals(0, Vector2f.X_POS.compareTo(Vector2f.Y_POS))
        assertEquals(b, a.min(b))
        assertEquals(a, b.max(a))
        // Equal lengths keep this
        assertSame(Vector2f.X_POS, Vector2f.X_POS.min(Vector2f.Y_POS))
        assertSame(Vector2f.Y_POS, Vector2f.Y_POS.max(Vector2f.X_POS))
        assertEquals(Vector2f(1f, 3f), Vector2f(1f, 5f).minComponents(Vector2f(2f, 3f)))
        assertEquals(Vector2f(2f, 5f), Vector2f(1f, 5f).maxComponents(Vector2f(2f, 3f)))
        // lexComparator orders by x, then y, ignoring length.
        val sorted = listOf(Vector2f(1f, 2f), Vector2f(0f, 5f), Vector2f(1f, 1f)).sortedWith(Vector2f.lexComparator)
        assertEquals(listOf(Vector2f(0f, 5f), Vector2f(1f, 1f), Vector2f(1f, 2f)), sorted)
    }

    @Test
    fun accessAndConversion() {
        assertEquals(3f, a[0])
        assertEquals(4f, a[VectorComponent.Y])
        assertThrows<IllegalArgumentException> { a[2] }
        assertThrows<IllegalArgumentException> { a[VectorComponent.Z] }
        assertEquals(Vector2f(4f, 3f), a.swizzle(VectorComponent.Y, VectorComponent.X))
        // fromArray reads two floats starting at the given offset.
        assertEquals(b, Vector2f.fromArray(floatArrayOf(9f, 1f, 2f), 1))
        assertArrayEquals(floatArrayOf(3f, 4f), a.toFloatArray())
        // Conversion truncates toward zero: 1.9 → 1, −1.9 → −1.
        assertEquals(Vector2i(1, -1), Vector2f(1.9f, -1.9f).toVector2i())
        assertSame(Vector2f.Companion, a.type)
        assertEquals(2, a.type().dimensions)
        // One Float takes Float.SIZE_BYTES = 4 bytes.
        assertEquals(Float.SIZE_BYTES, Vector2f.componentSize)
        assertEquals(Vector2f(-1f, 0f), Vector2f.X_NEG)
        assertEquals(Vector2f(0f, -1f), Vector2f.Y_NEG)
    }

    @Test
    fun turnedByMatrix() {
        // The row-major matrix acts on b as a column: (1·1 + 2·2, 3·1 + 4·2) = (5, 11).
        assertEquals(Vector2f(5f, 11f), b * Matrix2x2f(1f, 2f, 3f, 4f))
        // A quarter turn counter-clockwise
        assertEquals(Vector2f.Y_POS, Vector2f.X_POS * Matrix2x2f(0f, -1f, 1f, 0f))
    }
}
