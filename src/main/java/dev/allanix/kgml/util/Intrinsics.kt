/*
 * Fused multiply-add a*b+c for four numeric types; the Int and Long versions compute in Float and
 * Double, then truncate toward zero.
 */
package dev.allanix.kgml.util

inline fun fma(a: Float, b: Float, c: Float): Float = Math.fma(a, b, c)

inline fun fma(a: Double, b: Double, c: Double): Double = Math.fma(a, b, c)

inline fun fma(a: Int, b: Int, c: Int): Int = Math.fma(a.toFloat(), b.toFloat(), c.toFloat()).toInt()

inline fun fma(a: Long, b: Long, c: Long): Long = Math.fma(a.toDouble(), b.toDouble(), c.toDouble()).toLong()
