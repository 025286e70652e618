/*
 * Describes a matrix layout: component class and size, dimensions and components.
 */
package dev.allanix.kgml.matrix

import kotlin.reflect.KClass

sealed interface MatrixType {
    val componentType: KClass<*>
    val componentSize: Int
    val rows: Int
    val columns: Int
    val components: Array<MatrixComponent>
}
