/*
 * Names all sixteen 4x4 entry positions, row by row.
 */
package dev.allanix.kgml.matrix

/**
 * Element positions named row first, then column, so M12 is row 1, column 2.
 */
enum class MatrixComponent {
    M00, M01, M02, M03,
    M10, M11, M12, M13,
    M20, M21, M22, M23,
    M30, M31, M32, M33
}
