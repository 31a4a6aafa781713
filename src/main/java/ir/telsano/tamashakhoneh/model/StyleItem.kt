/*
 * Holds text, background and border colors as raw nullable strings, with no parsing or validation.
 */
package ir.telsano.tamashakhoneh.model

data class StyleItem(
        val textColor: String? = null,
        val backgroundColor: String? = null,
        val borderColor: String? = null
) {
    override fun toString(): String {
        return "StyleItems(textColor=$textColor, backgroundColor=$backgroundColor, borderColor=$borderColor)"
    }
}
