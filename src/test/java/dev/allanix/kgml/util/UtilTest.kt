/*
 * Checks the degree and radian conversion constants and the fma overloads for Float, Double, Int
 * and Long.
 */
package dev.allanix.kgml.util

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import kotlin.math.PI

class UtilTest {
    @Test
    fun constantsAndFma() {
        assertEquals(PI, 180 * TO_RAD, 1e-12)
        assertEquals(180.0, PI * TO_DEG, 1e-12)
        assertEquals(7f, fma(2f, 3f, 1f), 1e-6f)
        assertEquals(7.0, fma(2.0, 3.0, 1.0), 1e-12)
        // The Int and Long overloads return whole numbers: 2·3 + 1 = 7.
        assertEquals(7, fma(2, 3, 1))
        assertEquals(7L, fma(2L, 3L, 1L))
        // The Int overload goes through Float, which holds 2^24 + 1 only as 2^24
        assertEquals(16_777_216, fma(16_777_217, 1, 0))
    }
}
