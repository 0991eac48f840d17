package utils

/**
 * clamp(-5, 100f) gives 0f and clamp(150, 100f) gives 100f. A negative max makes coerceIn throw
 * IllegalArgumentException.
 */
object MathUtils {
    /**
     * The value held within 0..max.
     */
    fun clamp(value: Int, max: Float): Float = value.toFloat().coerceIn(0f, max)
}
