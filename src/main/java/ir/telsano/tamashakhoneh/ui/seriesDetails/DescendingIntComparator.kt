/*
 * Orders numbers largest first by comparing their Int values with the arguments swapped. Elements
 * that are not a Number throw ClassCastException.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails

import java.util.Comparator

class DescendingIntComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as Number).toInt(),
            (o1 as Number).toInt()
        )
    }
}
