/*
 * Names the four component axes, declared in order X, Y, Z, W.
 */
package dev.allanix.kgml.vector

enum class VectorComponent {
    X, Y, Z, W
}
