/*
 * Packs matrix traits into bit flags inside a single UInt, so a set of traits costs no object.
 * Flags combine with or, are cleared with and plus inv, and are tested with the is- getters or
 * contains, each of which checks that every bit of the flag is set.
 */
package dev.allanix.kgml.matrix

@JvmInline
value class MatrixProperties @PublishedApi internal constructor(@PublishedApi internal val value: UInt) {
    val isIdentity: Boolean
        get() = value and IDENTITY.value == IDENTITY.value

    val isAffine: Boolean
        get() = value and AFFINE.value == AFFINE.value

    val isTranslation: Boolean
        get() = value and TRANSLATION.value == TRANSLATION.value

    val isPerspective: Boolean
        get() = value and PERSPECTIVE.value == PERSPECTIVE.value

    infix fun or(other: MatrixProperties): MatrixProperties = MatrixProperties(value or other.value)
    infix fun and(other: MatrixProperties): MatrixProperties = MatrixProperties(value and other.value)
    /**
     * Flips all 32 bits, so value and inv(F) clears exactly F's bits.
     */
    operator fun inv(): MatrixProperties = MatrixProperties(value.inv())

    /**
     * NONE has no bits, so it is contained in any value, and IDENTITY or AFFINE contains both
     * flags.
     */
    operator fun contains(other: MatrixProperties): Boolean = value and other.value == other.value

    companion object {
        val NONE: MatrixProperties = MatrixProperties(0u)
        val IDENTITY: MatrixProperties = MatrixProperties(1u shl 0)
        val AFFINE: MatrixProperties = MatrixProperties(1u shl 1)
        val TRANSLATION: MatrixProperties = MatrixProperties(1u shl 2)
        val PERSPECTIVE: MatrixProperties = MatrixProperties(1u shl 3)
    }
}
