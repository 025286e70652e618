/*
 * Checks orthographic and perspective entries for small arguments.
 */
package dev.allanix.kgml.projection

import dev.allanix.kgml.entries
import dev.allanix.kgml.matrix.Matrix4x4f
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import kotlin.math.PI

class ProjectionTest {
    @Test
    fun orthographicAndPerspective() {
        val ortho = Matrix4x4f.orthographic(0f, 4f, 0f, 2f, 1f, 3f)
        // From left 0, right 4, bottom 0, top 2, near 1, far 3: 2/4 = 0.5, -4/4 = -1, -2/2 = -1,
        // -4/2 = -2.
        assertArrayEquals(
            floatArrayOf(0.5f, 0f, 0f, -1f, 0f, 1f, 0f, -1f, 0f, 0f, -1f, -2f, 0f, 0f, 0f, 1f), ortho.entries(), 1e-6f
        )
        val perspective = Matrix4x4f.perspective((PI / 2).toFloat(), 2f, 1f, 3f)
        // Here m22 = -(3 + 1)/2 = -2 and m23 = -2·3·1/2 = -3.
        assertArrayEquals(
            floatArrayOf(0.5f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, -2f, -3f, 0f, 0f, -1f, 0f), perspective.entries(), 1e-6f
        )
        assertTrue(perspective.properties.isPerspective)
    }
}
