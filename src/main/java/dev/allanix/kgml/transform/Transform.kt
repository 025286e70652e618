/*
 * Because the interface is sealed, only this module's types implement it, and each maps a matrix
 * to one of the same type.
 */
package dev.allanix.kgml.transform

import dev.allanix.kgml.matrix.MatrixNxN

sealed interface Transform< M : MatrixNxN> {
    operator fun invoke(matrix: M): M
}
