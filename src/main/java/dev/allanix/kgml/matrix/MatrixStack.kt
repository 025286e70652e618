package dev.allanix.kgml.matrix

/**
 * The stack starts empty; initialSize only reserves capacity.
 */
class MatrixStack<M: MatrixNxN>(
    initialSize: Int = 8,
    @PublishedApi internal val identityProvider: () -> M
) {
    @PublishedApi
    internal val matrices: ArrayList<M> = ArrayList(initialSize)

    /**
     * swap, current and reduce throw on an empty stack, while pop returns null instead.
     */
    inline fun swap(matrix: M) {
        matrices[matrices.lastIndex] = matrix
    }

    inline fun current(): M = matrices.last()

    inline fun push(matrix: M = identityProvider()) {
        matrices += matrix
    }

    inline fun pop(): M? = matrices.removeLastOrNull()

    // By default multiplies all matrices from the bottom of the stack to the top
    @Suppress("UNCHECKED_CAST")
    inline fun reduce(reducer: (M, M) -> M = { a, b -> a.times(b) as M }): M = matrices.reduce(reducer)
}
