/*
 * Orders Comparable values ascending through compareTo, and reversed() returns ReverseOrder, so
 * the two objects invert each other.
 */
package app.sort

object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int = compareValues(o1, o2)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
    fun compareValues(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
}
