package ir.telsano.tamashakhoneh.model2.bookmark

/**
 * A bookmarked cast member: the same record as a cast entry of the favourites list.
 */
typealias CastBookMark = ir.telsano.tamashakhoneh.model2.Cast
