/*
 * Sorts Number values in descending order of toInt(), so 2.7 ties with 2.
 */
package ir.telsano.tamashakhoneh.ui.main.popup

import java.util.Comparator

class DescIntComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = (compareValues((o2 as Number).toInt(), (o1 as Number).toInt()))
}
