/*
 * Orders values descending by swapping the operands of compareTo, and reversed() hands back
 * NaturalOrder.
 */
package app.sort

object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int = compareValues(o1, o2)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
    fun compareValues(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
}
