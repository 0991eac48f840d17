/*
 * Cuts a string to its first character or its last two; shorter strings come back whole.
 */
package m5

object TextEnds {
    fun firstChar(value: String): String = value.take(1)

    fun lastTwoChars(value: String): String = value.takeLast(2)
}
