/*
 * Builds a model matrix from a scale, a quaternion turn and a translation, stacks it over a
 * perspective projection and prints the product. Then it repeats such a chain on a 3x3 matrix and
 * turns a vector with a 2x2 matrix. Each transform, called on a matrix, returns that matrix
 * post-multiplied by its own transform.
 */
package dev.allanix.kgml.example

import dev.allanix.kgml.matrix.Matrix2x2f
import dev.allanix.kgml.matrix.Matrix3x3f
import dev.allanix.kgml.matrix.Matrix4x4f
import dev.allanix.kgml.matrix.MatrixStack
import dev.allanix.kgml.projection.perspective
import dev.allanix.kgml.transform.Quaternion
import dev.allanix.kgml.transform.Rotation3f
import dev.allanix.kgml.transform.Scale2f
import dev.allanix.kgml.transform.Scale3f
import dev.allanix.kgml.transform.Translation2f
import dev.allanix.kgml.transform.Translation3f
import dev.allanix.kgml.vector.Vector2f
import dev.allanix.kgml.vector.Vector3f
import kotlin.math.PI

// A short tour of kgml, run with `mvn -B -q test-compile exec:java`; it is not part of the library's jar.
fun main() {
    // A scale by one is the identity
    val identity4 = Matrix4x4f.scale(1f, 1f, 1f)
    val rotation = Quaternion.fromAngles(0f, 0f, 90f)
    // Each call post-multiplies its argument, so model = S × R × T. The translation column becomes
    // S·R·(1, 2, 3) = 2·(-2, 1, 3) = (-4, 2, 6).
    val model = Translation3f(1f, 2f, 3f)(rotation(Scale3f(2f, 2f, 2f)(identity4)))
    val projection = Matrix4x4f.perspective((PI / 2).toFloat(), 16f / 9f, 0.1f, 100f)

    val stack = MatrixStack<Matrix4x4f>(identityProvider = { identity4 })
    stack.push(projection)
    stack.push(model)
    println("projection × model: ${stack.reduce()}")
    println("quaternion angles back (degrees): ${rotation.angleX}, ${rotation.angleY}, ${rotation.angleZ}")

    val identity3 = Matrix3x3f.scale(1f, 1f)
    val turned = Translation2f(4f, 5f)(Scale2f(2f, 3f)(Rotation3f.fromDegrees(Vector3f(0f, 0f, 90f))(identity3)))
    println("3x3 turned 90° about Z, scaled (2, 3), moved (4, 5): $turned")

    val quarterTurn = Matrix2x2f(0f, -1f, 1f, 0f)
    // The matrix acts on the vector as a column: (0·1 − 1·2, 1·1 + 0·2) = (-2, 1).
    println("Vector2f(1, 2) turned a quarter by a Matrix2x2f: ${Vector2f(1f, 2f) * quarterTurn}")
}
