/*
 * Orders values from largest to smallest. Each T must be an Int at runtime, since both arguments
 * are cast to Int.
 */
package ir.telsano.tamashakhoneh.ui.movieDetails

import java.util.Comparator

class DescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val one = o1 as Int
        val two = o2 as Int
        return compareValues(two, one)
    }
}
