package common

/**
 * Running minimum, average and maximum of the light readings, as whole lux texts.
 */
class LightSettings {
    private var min = Int.MAX_VALUE
    private var max = Int.MIN_VALUE
    private var sum = 0L
    private var count = 0

    fun update(lux: Int) {
        min = minOf(min, lux)
        max = maxOf(max, lux)
        sum += lux
        count++
    }

    fun minText(): String = min.toString()

    /**
     * Throws ArithmeticException before the first update, as count is 0. Long division truncates,
     * e.g. readings 10 and 11 give 10.
     */
    fun averageText(): String = (sum / count).toString()

    fun maxText(): String = max.toString()
}
