/*
 * Sorts the list 3, 1, 2 with NaturalOrder, ReverseOrder and NaturalOrder reversed twice, and
 * expects ascending, descending and ascending order again.
 */
package app.sort

import org.junit.Assert.assertEquals
import org.junit.Test

class OrderTest {
    @Suppress("UNCHECKED_CAST")
    private val values = listOf(3, 1, 2) as List<Comparable<Any>>

    @Test
    fun naturalSortsAscendingAndReverseDescending() {
        assertEquals(listOf(1, 2, 3), values.sortedWith(NaturalOrder))
        assertEquals(listOf(3, 2, 1), values.sortedWith(ReverseOrder))
        assertEquals(listOf(1, 2, 3), values.sortedWith(NaturalOrder.reversed().reversed()))
    }
}
