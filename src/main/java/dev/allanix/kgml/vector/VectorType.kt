/*
 * Describes a vector kind: component class, component size, dimension count and axes.
 */
package dev.allanix.kgml.vector

import kotlin.reflect.KClass

sealed interface VectorType {
    val componentType: KClass<*>

    val componentSize: Int

    val dimensions: Int

    val components: Array<VectorComponent>
}
