/*
 * Stores a rotation as a Vector4f in x, y, z, w order, with w as the scalar part, inside an inline
 * value class. Instances come from Euler angles or raw components, and can be read back as Euler
 * angles, composed by multiplication, blended with slerp, or turned into 3x3 or 4x4 rotation
 * matrices. Applying it as a Transform right-multiplies a matrix by the 4x4 rotation. The matrix
 * and angle formulas assume unit length, and only slerp's near-parallel branch renormalizes.
 */
package dev.allanix.kgml.transform

import dev.allanix.kgml.matrix.Matrix3x3f
import dev.allanix.kgml.matrix.Matrix4x4f
import dev.allanix.kgml.matrix.MatrixProperties
import dev.allanix.kgml.util.TO_DEG
import dev.allanix.kgml.util.TO_RAD
import dev.allanix.kgml.vector.Vector4f
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Transformation based on quaternions, which allows for smooth interpolation of rotation around the origin.
 */
@JvmInline
value class Quaternion @PublishedApi internal constructor( // @formatter:off
    @PublishedApi internal val value: Vector4f
) : Transform<Matrix4x4f> { // @formatter:on

    constructor(x: Float, y: Float, z: Float, w: Float) : this(
        Vector4f(x, y, z, w)
    )

    companion object {
        // A zero vector part with w = 1 gives the identity matrix from both matrix conversions.
        val identity: Quaternion = Quaternion(
            0f, 0f, 0f, 1f
        )

        // Uses half angles because a rotation by t is stored as cos(t/2) and sin(t/2) times the
        // axis. For example, angleX = PI with the others zero gives (1, 0, 0, 0), a half turn
        // about X.
        fun fromAnglesRad(
            angleX: Float, angleY: Float, angleZ: Float
        ): Quaternion { // @formatter:off
            val cx = cos(angleX * 0.5f)
            val sx = sin(angleX * 0.5f)
            val cy = cos(angleY * 0.5f)
            val sy = sin(angleY * 0.5f)
            val cz = cos(angleZ * 0.5f)
            val sz = sin(angleZ * 0.5f)
            return Quaternion(
                cz * cy * sx - sz * sy * cx,
                Math.fma(cz * sy, cx, sz * cy * sx),
                sz * cy * cx - cz * sy * sx,
                Math.fma(cz * cy, cx, sz * sy * sx)
            )
        }  // @formatter:on

        // Takes degrees and converts each angle to radians before delegating.
        fun fromAngles(
            angleX: Float, angleY: Float, angleZ: Float
        ): Quaternion = fromAnglesRad(
            (angleX * TO_RAD).toFloat(), (angleY * TO_RAD).toFloat(), (angleZ * TO_RAD).toFloat()
        )
    }

    val x: Float
        get() = value.x

    val y: Float
        get() = value.y

    val z: Float
        get() = value.z

    val w: Float
        get() = value.w

    val angleXRad: Float
        get() { // @formatter:off
            // Roll about X. The identity gives atan2(0, 1) = 0.
            val sinr_cosp = 2 * Math.fma(w, x, y * z)
            val cosr_cosp = 1 - 2 * Math.fma(x, x, y * y)
            return atan2(sinr_cosp, cosr_cosp)
        }  // @formatter:on

    val angleX: Float get() = (angleXRad * TO_DEG).toFloat()

    val angleYRad: Float
        get() { // @formatter:off
            // Rounding can push sinp just past plus or minus 1, where asin would return NaN. This
            // happens near gimbal lock at pitch plus or minus 90 degrees.
            val sinp = 2 * (w * y - z * x)
            // Clamp to +/- pi / 2 outside the domain of asin
            return if (abs(sinp) >= 1) Math.copySign((PI / 2).toFloat(), sinp) else asin(sinp)
        } // @formatter:on

    val angleY: Float get() = (angleYRad * TO_DEG).toFloat()

    val angleZRad: Float
        get() { // @formatter:off
            // Yaw about Z, mirroring the X extraction with the axes permuted.
            val siny_cosp = 2 * Math.fma(w, z, x * y)
            val cosy_cosp = 1 - 2 * Math.fma(y, y, z * z)
            return atan2(siny_cosp, cosy_cosp)
        } // @formatter:on

    val angleZ: Float get() = (angleZRad * TO_DEG).toFloat()

    /**
     * Hamilton product, which is not commutative, so a * b and b * a generally give different
     * rotations. fma merges a multiply and an add to cut rounding.
     */
    operator fun times(other: Quaternion): Quaternion { // @formatter:off
        return Quaternion(
            Math.fma(w, other.x, Math.fma(x, other.w, y * other.z)) - z * other.y,
            Math.fma(w, other.y, Math.fma(y, other.w, z * other.x)) - x * other.z,
            Math.fma(w, other.z, Math.fma(z, other.w, x * other.y)) - y * other.x,
            (w * other.w) - (x * other.x) - (y * other.y) - (z * other.z)
        )
    } // @formatter:on

    /**
     * Scales all four components, so the result stays unit length only for factors of plus or
     * minus 1.
     */
    operator fun times(other: Float): Quaternion = Quaternion(
        value * other
    )

    fun slerp( // @formatter:off
        other: Quaternion,
        factor: Float
    ): Quaternion { // @formatter:on
        var end = other.value
        var d = value.dot(end)
        // q and -q are the same rotation. Flipping the end when the dot product is negative makes
        // the blend take the shorter arc.
        if (d < 0f) { // Invert rotation
            end = end * -1f
            d = -d
        }
        // When the rotations nearly coincide, sinTheta approaches zero and the weights below would
        // blow up. Instead it blends linearly by factor and renormalizes.
        if (d > 0.9995f) {
            return Quaternion(
                value.fma(
                    Vector4f(
                        1f - factor
                    ), end * factor
                ).normalized()
            )
        }
        val theta = acos(d)
        val sinTheta = sin(theta)
        // With d = 0, theta = PI/2 and sinTheta = 1, so factor 0.5 gives t0 = t1 of about 0.7071.
        val t0 = sin((1f - factor) * theta) / sinTheta
        val t1 = sin(factor * theta) / sinTheta
        return Quaternion(
            Math.fma(value.x, t0, end.x * t1), // @formatter:off
            Math.fma(value.y, t0, end.y * t1),
            Math.fma(value.z, t0, end.z * t1),
            Math.fma(value.w, t0, end.w * t1)
        )
    } // @formatter:on

    /**
     * Standard unit-quaternion rotation matrix. A non-unit input yields a scaled, non-orthonormal
     * matrix.
     */
    fun toRotationMatrix3x3(): Matrix3x3f { // @formatter:off
        val xx = value.x * value.x
        val xy = value.x * value.y
        val yy = value.y * value.y
        val xz = value.x * value.z
        val yz = value.y * value.z
        val xw = value.x * value.w
        val zz = value.z * value.z
        val zw = value.z * value.w
        val yw = value.y * value.w
        return Matrix3x3f(
            1f - 2f * (yy + zz), 2f * (xy - zw), 2f * (xz + yw),
            2f * (xy + zw), 1f - 2f * (xx + zz), 2f * (yz - xw),
            2f * (xz - yw), 2f * (yz + xw), 1f - 2f * (xx + yy),
            MatrixProperties.AFFINE
        )
    } // @formatter:on

    /**
     * Same 3x3 block, with a zero translation column and a bottom row of 0, 0, 0, 1.
     */
    fun toRotationMatrix4x4(): Matrix4x4f { // @formatter:off
        val xx = value.x * value.x
        val xy = value.x * value.y
        val yy = value.y * value.y
        val xz = value.x * value.z
        val yz = value.y * value.z
        val xw = value.x * value.w
        val zz = value.z * value.z
        val zw = value.z * value.w
        val yw = value.y * value.w
        return Matrix4x4f(
            1f - 2f * (yy + zz), 2f * (xy - zw), 2f * (xz + yw), 0f,
            2f * (xy + zw), 1f - 2f * (xx + zz), 2f * (yz - xw), 0f,
            2f * (xz - yw), 2f * (yz + xw), 1f - 2f * (xx + yy), 0f,
            0f, 0f, 0f, 1f,
            MatrixProperties.AFFINE
        )
    } // @formatter:on

    /**
     * Returns the backing vector itself, with no new Vector4f built here.
     */
    fun asVector4f(): Vector4f = value

    fun copy(
        x: Float = this.x, y: Float = this.y, z: Float = this.z, w: Float = this.w
    ): Quaternion = Quaternion(
        Vector4f(x, y, z, w)
    )

    /**
     * The rotation is the right operand, so it acts on vectors before the incoming matrix does.
     */
    override fun invoke(matrix: Matrix4x4f): Matrix4x4f = matrix * toRotationMatrix4x4()
}
