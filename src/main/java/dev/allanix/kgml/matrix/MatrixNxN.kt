package dev.allanix.kgml.matrix

/**
 * Sealed, so every square matrix type lives in this module and package.
 */
sealed interface MatrixNxN {
    /**
     * The matrix product this × other; both operands must be of the same type.
     */
    operator fun times(other: MatrixNxN): MatrixNxN
}
