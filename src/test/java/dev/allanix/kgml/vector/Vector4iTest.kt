/*
 * Checks the four-Int vector: integer division and remainder, which throw ArithmeticException on a
 * zero divisor, and lerp, lengths and normalization, which truncate toward zero. It also covers
 * length ordering that truncation can tie, swizzles to four, three and two components, and
 * conversions. a = (1, 2, 3, 4) and b = (5, 6, 7, 8) are shared.
 */
package dev.allanix.kgml.vector

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class Vector4iTest {
    private val a = Vector4i(1, 2, 3, 4)
    private val b = Vector4i(5, 6, 7, 8)

    @Test
    fun arithmeticAndGeometry() {
        assertEquals(Vector4i(6, 8, 10, 12), a + b)
        assertEquals(Vector4i(2, 3, 4, 5), a + 1)
        assertEquals(Vector4i(4), b - a)
        assertEquals(Vector4i(0, 1, 2, 3), a - 1)
        assertEquals(Vector4i(5, 12, 21, 32), a * b)
        assertEquals(Vector4i(2, 4, 6, 8), a * 2)
        // Integer division truncates: 7 / 3 = 2.
        assertEquals(Vector4i(5, 3, 2, 2), b / a)
        assertEquals(Vector4i(2, 3, 3, 4), b / 2)
        // Only 7 % 3 leaves a remainder.
        assertEquals(Vector4i(0, 0, 1, 0), b % a)
        assertEquals(Vector4i(2, 0, 1, 2), b % 3)
        // A zero scalar or a zero vector divisor throws ArithmeticException.
        assertThrows<ArithmeticException> { a / 0 }
        assertThrows<ArithmeticException> { a % Vector4i.ZERO }
        // (1·5 + 1, 2·6 + 1, 3·7 + 1, 4·8 + 1).
        assertEquals(Vector4i(6, 13, 22, 33), a.fma(b, Vector4i.ONE))
        // 2.5 and -2.5 truncate toward zero
        assertEquals(Vector4i(2), Vector4i.ZERO.lerp(Vector4i(10), 0.25f))
        assertEquals(Vector4i(-2), Vector4i.ZERO.lerp(Vector4i(-10), 0.25f))
        // 5 + 12 + 21 + 32 = 70.
        assertEquals(70, a.dot(b))
        assertEquals(30, a.lengthSq())
        // √30 ≈ 5.48 truncates to 5; the distance is √64 = 8 exactly.
        assertEquals(5, a.length())
        assertEquals(64, a.distanceSq(b))
        assertEquals(8, a.distance(b))
        // Dividing (0, 0, 5, 0) by its length 5 gives Z_POS; the zero vector divides by length 0
        // and throws.
        assertEquals(Vector4i.Z_POS, Vector4i(0, 0, 5, 0).normalized())
        assertThrows<ArithmeticException> { Vector4i.ZERO.normalized() }
    }

    @Test
    fun orderingAccessAndConversion() {
        assertTrue(b > a)
        // Truncated lengths: about 1.41 and 1 compare equal, so min and max keep this
        val diagonal = Vector4i(1, 1, 0, 0)
        assertEquals(0, diagonal.compareTo(Vector4i.X_POS))
        assertSame(diagonal, diagonal.min(Vector4i.X_POS))
        assertSame(diagonal, diagonal.max(Vector4i.X_POS))
        assertEquals(a, b.min(a))
        assertEquals(b, a.max(b))
        assertEquals(Vector4i(1, 8, 3, 6), Vector4i(1, 9, 3, 7).minComponents(Vector4i(2, 8, 4, 6)))
        assertEquals(Vector4i(2, 9, 4, 7), Vector4i(1, 9, 3, 7).maxComponents(Vector4i(2, 8, 4, 6)))
        val sorted = listOf(Vector4i(1, 1, 1, 2), Vector4i(0, 9, 9, 9), Vector4i(1, 1, 1, 1))
            .sortedWith(Vector4i.lexComparator)
        assertEquals(listOf(Vector4i(0, 9, 9, 9), Vector4i(1, 1, 1, 1), Vector4i(1, 1, 1, 2)), sorted)
        assertEquals(4, a[3])
        assertEquals(3, a[VectorComponent.Z])
        assertThrows<IllegalArgumentException> { a[4] }
        // entries destructures in declaration order into X, Y, Z, W.
        val (x, y, z, w) = VectorComponent.entries
        assertEquals(Vector4i(4, 3, 2, 1), a.swizzle(w, z, y, x))
        // swizzle3 and swizzle2 build the shorter vector types: x, x, w → (1, 1, 4).
        assertEquals(Vector3i(1, 1, 4), a.swizzle3(x, x, w))
        assertEquals(Vector2i(3, 2), a.swizzle2(z, y))
        // fromArray starts at offset 1 and reads four ints: 1, 2, 3, 4.
        assertEquals(a, Vector4i.fromArray(intArrayOf(0, 1, 2, 3, 4), 1))
        assertArrayEquals(intArrayOf(1, 2, 3, 4), a.toIntArray())
        assertEquals(Vector4f(1f, 2f, 3f, 4f), a.toVector4f())
    }
}
