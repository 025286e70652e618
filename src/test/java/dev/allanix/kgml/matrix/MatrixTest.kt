/*
 * Checks MatrixStack when empty, after pushes and swaps, and when folded bottom to top. It also
 * checks the MatrixProperties flag algebra: or, and, inv, in and the is-flags.
 */
package dev.allanix.kgml.matrix

import dev.allanix.kgml.identity4
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class MatrixTest {
    @Test
    fun matrixStack() {
        val stack = MatrixStack<Matrix4x4f>(identityProvider = { identity4 })
        // An empty stack answers pop with null but throws from current, swap and reduce, each with
        // a different exception.
        assertNull(stack.pop())
        assertThrows<NoSuchElementException> { stack.current() }
        assertThrows<IndexOutOfBoundsException> { stack.swap(identity4) }
        assertThrows<UnsupportedOperationException> { stack.reduce() }
        // With no argument, push puts identityProvider's matrix on top.
        stack.push()
        assertEquals(identity4, stack.current())
        val scale = Matrix4x4f.scale(2f, 3f, 4f)
        val translation = Matrix4x4f.translation(1f, 2f, 3f)
        // swap replaces the top entry, so the only entry is now scale.
        stack.swap(scale)
        stack.push(translation)
        // Bottom to top: scale × translation, which scales the translation too
        val product = stack.reduce()
        assertEquals(scale * translation, product)
        // m23 is scale's z factor 4 times translation's z offset 3; TRANSLATION drops because
        // scale lacks it.
        assertEquals(12f, product.m23, 1e-6f)
        assertEquals(MatrixProperties.AFFINE, product.properties)
        // The lambda replaces times in the fold; keeping the top yields translation.
        assertEquals(translation, stack.reduce { _, top -> top })
        assertEquals(translation, stack.pop())
        assertEquals(scale, stack.current())
    }

    @Test
    fun propertyFlags() {
        val affineTranslation = MatrixProperties.AFFINE or MatrixProperties.TRANSLATION
        assertTrue(affineTranslation.isAffine && affineTranslation.isTranslation)
        assertFalse(affineTranslation.isIdentity || affineTranslation.isPerspective)
        assertTrue(MatrixProperties.IDENTITY.isIdentity)
        assertTrue(MatrixProperties.AFFINE in affineTranslation)
        assertFalse(MatrixProperties.PERSPECTIVE in affineTranslation)
        assertTrue(MatrixProperties.NONE in MatrixProperties.NONE)
        assertEquals(MatrixProperties.AFFINE, affineTranslation and (MatrixProperties.AFFINE or MatrixProperties.PERSPECTIVE))
        // inv flips every bit, so only AFFINE is missing.
        val notAffine = MatrixProperties.AFFINE.inv()
        assertFalse(notAffine.isAffine)
        assertTrue(notAffine.isIdentity && notAffine.isTranslation && notAffine.isPerspective)
    }
}
