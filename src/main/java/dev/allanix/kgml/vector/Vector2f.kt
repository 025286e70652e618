/*
 * Immutable two-component Float vector whose arithmetic, interpolation, distance, angle and matrix
 * operations each build a new Vector2f. Several methods go through the scalar fma helper, so a*b+c
 * is rounded once. compareTo orders by length, while the companion's lexComparator orders by x and
 * then y. The companion also acts as the VectorType descriptor that type() returns.
 */
package dev.allanix.kgml.vector

import dev.allanix.kgml.matrix.Matrix2x2f
import dev.allanix.kgml.util.TO_DEG
import dev.allanix.kgml.util.fma
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.reflect.KClass

/**
 * A vector type comprised of two component values of type [Float].
 */
data class Vector2f(
    // Vector components can be accessed directly and are never modified;
    // every operation returns a new vector instead of working in-place
    @JvmField val x: Float, @JvmField val y: Float
) : VectorNf, Comparable<Vector2f> {
    /**
     * A single value fills both components, and with no argument the result is the zero vector
     * that ZERO uses.
     */
    constructor(xy: Float = 0f) : this(xy, xy)

    companion object : VectorType {
        override val componentType: KClass<*> = Float::class
        override val componentSize = Float.SIZE_BYTES
        override val dimensions = 2
        override val components = arrayOf(VectorComponent.X, VectorComponent.Y)
        val ZERO = Vector2f()
        val ONE = Vector2f(1f)
        val X_POS = Vector2f(1f, 0f)
        val X_NEG = Vector2f(-1f, 0f)
        val Y_POS = Vector2f(0f, 1f)
        val Y_NEG = Vector2f(0f, -1f)
        // Ties on x fall through to y, e.g. (1,5) precedes (2,0) and (1,2) precedes (1,3).
        val lexComparator = Comparator<Vector2f> { (ax, ay), (bx, by) ->
            if (ax == bx) ay.compareTo(by)
            else ax.compareTo(bx)
        }

        // Reads array[offset] and array[offset+1], so an offset beyond size-2 makes the array
        // access throw.
        inline fun fromArray(array: FloatArray, offset: Int = 0): Vector2f =
            Vector2f(x = array[offset], y = array[offset + 1])
    }

    // Component access by index; always returns a Float in this class
    override operator fun get(index: Int): Float = when (index) {
        0 -> x
        1 -> y
        else -> throw IllegalArgumentException("Invalid vector component $index for Vector2f")
    }

    override operator fun get(component: VectorComponent): Float = when (component) {
        VectorComponent.X -> x
        VectorComponent.Y -> y
        else -> throw IllegalArgumentException("Invalid vector component $component for Vector2f")
    }

    // Plus operators
    inline operator fun plus(xy: Float): Vector2f = Vector2f(x + xy, y + xy)
    inline operator fun plus(other: Vector2f): Vector2f = Vector2f(x + other.x, y + other.y)

    // Minus operators
    inline operator fun minus(xy: Float): Vector2f = Vector2f(x - xy, y - xy)
    inline operator fun minus(other: Vector2f): Vector2f = Vector2f(x - other.x, y - other.y)

    // Times operators
    inline operator fun times(xy: Float): Vector2f = Vector2f(x * xy, y * xy)
    inline operator fun times(other: Vector2f): Vector2f = Vector2f(x * other.x, y * other.y)

    // Div operators
    inline operator fun div(xy: Float): Vector2f = Vector2f(x / xy, y / xy)
    inline operator fun div(other: Vector2f): Vector2f = Vector2f(x / other.x, y / other.y)

    // Rem operators
    inline operator fun rem(xy: Float): Vector2f = Vector2f(x % xy, y % xy)
    inline operator fun rem(other: Vector2f): Vector2f = Vector2f(x % other.x, y % other.y)

    // Vector specific functions
    fun fma(b: Vector2f, c: Vector2f): Vector2f =
        Vector2f(
            fma(x, b.x, c.x), fma(y, b.y, c.y)
        )

    /**
     * Each component is (other - this) * factor + this, e.g. from (0,0) to (4,2) with factor 0.5
     * gives (2,1), factor 0 gives this and factor 1 gives other.
     */
    fun lerp(other: Vector2f, factor: Float): Vector2f =
        Vector2f(
            fma(other.x - x, factor, x), fma(other.y - y, factor, y)
        )

    /**
     * The whole vector with the smaller length is chosen, not per component, and equal lengths
     * return this; max below follows the same rule.
     */
    fun min(other: Vector2f): Vector2f = if (this > other) other else this
    fun minComponents(other: Vector2f): Vector2f = Vector2f(min(x, other.x), min(y, other.y))

    fun max(other: Vector2f): Vector2f = if (this < other) other else this
    fun maxComponents(other: Vector2f): Vector2f = Vector2f(max(x, other.x), max(y, other.y))

    /**
     * The squared distance needs no square root, e.g. from (0,0) to (3,4) it is 9+16=25.
     */
    fun distanceSq(other: Vector2f): Float {
        val diffX = other.x - x; val diffY = other.y - y
        return fma(diffX, diffX, diffY * diffY)
    }

    inline fun distance(other: Vector2f): Float = sqrt(distanceSq(other))

    /**
     * Signed angle in radians from -π to π, e.g. (1,0) to (0,1) gives atan2(1, 0) = π/2.
     */
    fun angleRad(other: Vector2f) = atan2(cross(other), dot(other))
    inline fun angle(other: Vector2f) = (angleRad(other) * TO_DEG).toFloat()

    fun lengthSq() = fma(x, x, y * y)
    inline fun length() = sqrt(lengthSq())

    /**
     * A zero vector divides 0 by 0, which gives NaN components.
     */
    inline fun normalized() = this / length()

    fun dot(
        other: Vector2f
    ) = fma(x, other.x, y * other.y)

    /**
     * The z part of the 3D cross product, whose sign tells which side of this the other vector
     * lies on.
     */
    fun cross(other: Vector2f) = x * other.y - y * other.x

    inline fun swizzle(
        x: VectorComponent, y: VectorComponent
    ) = Vector2f(this[x], this[y])

    /**
     * toInt truncates toward zero, so (1.9, -1.9) becomes (1, -1).
     */
    inline fun toVector2i() = Vector2i(x.toInt(), y.toInt())

    /**
     * Lengths alone decide the order, so (3,0) and (0,3) compare equal although data-class equals
     * treats them as different.
     */
    override fun compareTo(other: Vector2f) = length().compareTo(other.length())

    /**
     * Computes M·v with this as a column, e.g. m00=0, m01=-1, m10=1, m11=0 maps (1,0) to (0,1).
     */
    operator fun times(other: Matrix2x2f) = Vector2f(
        fma(other.m00, x, other.m01 * y), fma(other.m10, x, other.m11 * y)
    )

    override fun toFloatArray() = floatArrayOf(x, y)

    fun type(): VectorType = Companion

    override val type: VectorType
        get() = type()
}
