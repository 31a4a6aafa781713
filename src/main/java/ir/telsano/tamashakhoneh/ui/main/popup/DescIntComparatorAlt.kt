/*
 * Orders Number values largest first after truncating each with toInt(); anything else throws
 * ClassCastException.
 */
package ir.telsano.tamashakhoneh.ui.main.popup

import java.util.Comparator

class DescIntComparatorAlt<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = (compareValues((o2 as Number).toInt(), (o1 as Number).toInt()))
}
