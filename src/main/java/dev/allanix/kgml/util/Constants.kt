package dev.allanix.kgml.util

import kotlin.math.PI

// Generic mathematical constants

const val TO_RAD: Double = PI / 180.0
/**
 * Multiply radians by this to get degrees, e.g. PI * TO_DEG = 180.
 */
const val TO_DEG: Double = 180.0 / PI
