/*
 * Each constant carries a fixed Int value, declared out of numeric order.
 */
package ir.telsano.tamashakhoneh.section

enum class Section(val value: Int) {
    HOME(1),
    MOVIE(73),
    SERIES(32),
    KIDS(76)
}
