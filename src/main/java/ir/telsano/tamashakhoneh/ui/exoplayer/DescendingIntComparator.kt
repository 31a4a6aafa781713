/*
 * Sorts Number values largest first by comparing their truncated Int values; other types throw
 * ClassCastException.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer

class DescendingIntComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return (second as Number).toInt().compareTo((first as Number).toInt())
    }

}
