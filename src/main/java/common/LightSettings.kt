package common

/**
 * Running minimum, average and maximum of the light readings, as whole lux texts: label() is the
 * minimum, value() the average and unit() the maximum.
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

    fun label(): String = min.toString()

    fun value(): String = (sum / count).toString()

    fun unit(): String = max.toString()
}
