/*
 * Immutable four-component integer vector whose operators work per component and always return a
 * new instance. Dot products, squared lengths and squared distances are summed from w back to x
 * through float fused multiply-adds, truncating to Int after every step. Length, distance,
 * normalization and natural ordering all build on those sums. Natural ordering compares truncated
 * lengths, while the companion's lexComparator orders by component. The companion also serves as
 * the shared VectorType descriptor returned by type.
 */
package dev.allanix.kgml.vector

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.reflect.KClass

data class Vector4i(
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val z: Int,
    @JvmField val w: Int
) : VectorNi, Comparable<Vector4i> {
    /**
     * Copies one value into all four slots, e.g. Vector4i(3) is (3, 3, 3, 3).
     */
    constructor(xyzw: Int) : this(
        xyzw, xyzw, xyzw, xyzw
    )

    constructor() : this(0)

    companion object : VectorType {
        override val componentType: KClass<*> = Int::class
        override val componentSize: Int = 4
        override val dimensions: Int = 4
        // Built from the enum entries, so the order is X, Y, Z, W.
        override val components: Array<VectorComponent> = VectorComponent.entries.toTypedArray()

        val ZERO: Vector4i = Vector4i()
        val ONE: Vector4i = Vector4i(1)
        val X_POS: Vector4i = Vector4i(1, 0, 0, 0)
        val X_NEG: Vector4i = Vector4i(-1, 0, 0, 0)
        val Y_POS: Vector4i = Vector4i(0, 1, 0, 0)
        val Y_NEG: Vector4i = Vector4i(0, -1, 0, 0)
        val Z_POS: Vector4i = Vector4i(0, 0, 1, 0)
        val Z_NEG: Vector4i = Vector4i(0, 0, -1, 0)
        val W_POS: Vector4i = Vector4i(0, 0, 0, 1)
        val W_NEG: Vector4i = Vector4i(0, 0, 0, -1)

        // Later components are consulted only on ties, so (1, 9, 9, 9) sorts before (2, 0, 0, 0).
        val lexComparator: Comparator<Vector4i> = Comparator { a, b ->
            val (ax, ay, az, aw) = a
            val (bx, by, bz, bw) = b
            when {
                ax != bx -> ax.compareTo(bx)
                ay != by -> ay.compareTo(by)
                az != bz -> az.compareTo(bz)
                else -> aw.compareTo(bw)
            }
        }

        // Reads offset through offset + 3, so the array needs four elements from offset onward or
        // an index exception is thrown.
        fun fromArray(array: IntArray, offset: Int = 0): Vector4i = Vector4i(
            array[offset], array[offset + 1], array[offset + 2], array[offset + 3]
        )
    }

    /**
     * Every instance reports the same companion descriptor.
     */
    override val type: VectorType
        get() = Companion

    operator fun plus(xyzw: Int): Vector4i = Vector4i(x + xyzw, y + xyzw, z + xyzw, w + xyzw)

    operator fun plus(other: Vector4i): Vector4i = Vector4i(x + other.x, y + other.y, z + other.z, w + other.w)

    operator fun minus(xyzw: Int): Vector4i = Vector4i(x - xyzw, y - xyzw, z - xyzw, w - xyzw)

    operator fun minus(other: Vector4i): Vector4i = Vector4i(x - other.x, y - other.y, z - other.z, w - other.w)

    operator fun times(xyzw: Int): Vector4i = Vector4i(x * xyzw, y * xyzw, z * xyzw, w * xyzw)

    operator fun times(other: Vector4i): Vector4i = Vector4i(x * other.x, y * other.y, z * other.z, w * other.w)

    /**
     * Int division truncates toward zero, e.g. (7, -7, 1, 0) / 2 gives (3, -3, 0, 0); a zero
     * divisor throws ArithmeticException.
     */
    operator fun div(xyzw: Int): Vector4i = Vector4i(x / xyzw, y / xyzw, z / xyzw, w / xyzw)

    operator fun div(other: Vector4i): Vector4i = Vector4i(x / other.x, y / other.y, z / other.z, w / other.w)

    /**
     * The result takes the sign of the dividend, e.g. -7 % 3 is -1.
     */
    operator fun rem(xyzw: Int): Vector4i = Vector4i(x % xyzw, y % xyzw, z % xyzw, w % xyzw)

    operator fun rem(other: Vector4i): Vector4i = Vector4i(x % other.x, y % other.y, z % other.z, w % other.w)

    // Fused multiply-add is computed in float precision and truncated back to Int
    fun fma(b: Vector4i, c: Vector4i): Vector4i = Vector4i(
        Math.fma(x.toFloat(), b.x.toFloat(), c.x.toFloat()).toInt(),
        Math.fma(y.toFloat(), b.y.toFloat(), c.y.toFloat()).toInt(),
        Math.fma(z.toFloat(), b.z.toFloat(), c.z.toFloat()).toInt(),
        Math.fma(w.toFloat(), b.w.toFloat(), c.w.toFloat()).toInt()
    )

    /**
     * Computes x + (other.x - x) * factor and truncates, e.g. x = 2, other.x = 7, factor 0.5 gives
     * 4.5, then 4; factors outside 0..1 extrapolate.
     */
    fun lerp(other: Vector4i, factor: Float): Vector4i = Vector4i(
        Math.fma((other.x - x).toFloat(), factor, x.toFloat()).toInt(),
        Math.fma((other.y - y).toFloat(), factor, y.toFloat()).toInt(),
        Math.fma((other.z - z).toFloat(), factor, z.toFloat()).toInt(),
        Math.fma((other.w - w).toFloat(), factor, w.toFloat()).toInt()
    )

    /**
     * Example: from the origin to (1, 2, 2, 0), zw = 4, yzw = 8, result = 9.
     */
    infix fun distanceSq(other: Vector4i): Int {
        val dx = other.x - x
        val dy = other.y - y
        val dz = other.z - z
        val dw = other.w - w
        val zw = Math.fma(dz.toFloat(), dz.toFloat(), (dw * dw).toFloat()).toInt()
        val yzw = Math.fma(dy.toFloat(), dy.toFloat(), zw.toFloat()).toInt()
        return Math.fma(dx.toFloat(), dx.toFloat(), yzw.toFloat()).toInt()
    }

    /**
     * Takes the square root of the truncated sum and truncates again, so 9 gives 3 and 8 gives 2.
     */
    infix fun distance(other: Vector4i): Int {
        return sqrt(distanceSq(other).toFloat()).toInt()
    }

    /**
     * Compares lengths, not components; on equal truncated lengths this is returned.
     */
    infix fun min(other: Vector4i): Vector4i {
        return if (compareTo(other) > 0) other else this
    }

    /**
     * Picks the smaller value per slot, e.g. (1, 5, 0, 0) and (4, 2, 0, 0) give (1, 2, 0, 0).
     */
    infix fun minComponents(other: Vector4i): Vector4i {
        return Vector4i(min(x, other.x), min(y, other.y), min(z, other.z), min(w, other.w))
    }

    /**
     * On equal truncated lengths this is returned.
     */
    infix fun max(other: Vector4i): Vector4i {
        return if (compareTo(other) < 0) other else this
    }

    infix fun maxComponents(other: Vector4i): Vector4i {
        return Vector4i(max(x, other.x), max(y, other.y), max(z, other.z), max(w, other.w))
    }

    fun lengthSq(): Int {
        val zw = Math.fma(z.toFloat(), z.toFloat(), (w * w).toFloat()).toInt()
        val yzw = Math.fma(y.toFloat(), y.toFloat(), zw.toFloat()).toInt()
        return Math.fma(x.toFloat(), x.toFloat(), yzw.toFloat()).toInt()
    }

    fun length(): Int = sqrt(lengthSq().toFloat()).toInt()

    /**
     * Integer division by the truncated length zeroes any component smaller in magnitude than the
     * length, e.g. (5, 0, 0, 0) gives (1, 0, 0, 0); the zero vector divides by 0 and throws.
     */
    fun normalized(): Vector4i = div(sqrt(lengthSq().toFloat()).toInt())

    /**
     * Example: (1, 2, 3, 4) dot (1, 1, 1, 1) gives zw = 7, yzw = 9, result = 10.
     */
    infix fun dot(other: Vector4i): Int {
        val zw = Math.fma(z.toFloat(), other.z.toFloat(), (w * other.w).toFloat()).toInt()
        val yzw = Math.fma(y.toFloat(), other.y.toFloat(), zw.toFloat()).toInt()
        return Math.fma(x.toFloat(), other.x.toFloat(), yzw.toFloat()).toInt()
    }

    fun toVector4f(): Vector4f = Vector4f(x.toFloat(), y.toFloat(), z.toFloat(), w.toFloat())

    // Orders by length; lexComparator gives a component-wise ordering
    override operator fun compareTo(other: Vector4i): Int {
        // Different vectors can compare as 0, e.g. (2, 0, 0, 0) and (1, 1, 1, 1) both have length
        // 2, even though equals is false.
        return sqrt(lengthSq().toFloat()).toInt().compareTo(sqrt(other.lengthSq().toFloat()).toInt())
    }

    /**
     * Indices 0 to 3 map to x through w; any other index throws.
     */
    override operator fun get(index: Int): Int = when (index) {
        0 -> x
        1 -> y
        2 -> z
        3 -> w
        else -> throw IllegalArgumentException("Invalid vector component $index for Vector4i")
    }

    override operator fun get(component: VectorComponent): Int = when (component) {
        VectorComponent.X -> x
        VectorComponent.Y -> y
        VectorComponent.Z -> z
        VectorComponent.W -> w
    }

    /**
     * Uses the same order as get(index), so fromArray(toIntArray()) rebuilds an equal vector.
     */
    override fun toIntArray(): IntArray = IntArray(4).apply {
        this[0] = x
        this[1] = y
        this[2] = z
        this[3] = w
    }

    /**
     * Parameters shadow the properties, so this[x] reads the slot named by the argument; repeats
     * are allowed, e.g. (1, 2, 3, 4) with W, W, X, X gives (4, 4, 1, 1).
     */
    fun swizzle(x: VectorComponent, y: VectorComponent, z: VectorComponent, w: VectorComponent): Vector4i = Vector4i(
        this[x], this[y], this[z], this[w]
    )

    fun swizzle3(x: VectorComponent, y: VectorComponent, z: VectorComponent): Vector3i = Vector3i(
        this[x], this[y], this[z]
    )

    fun swizzle2(x: VectorComponent, y: VectorComponent): Vector2i = Vector2i(
        this[x], this[y]
    )
}
