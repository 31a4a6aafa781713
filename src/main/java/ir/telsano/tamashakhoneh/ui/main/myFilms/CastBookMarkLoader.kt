/*
 * Loads one page of the given type through the fragment's homeViewModel and hands each result to a
 * CastBookMarkObserver tied to the fragment's view lifecycle.
 */
package ir.telsano.tamashakhoneh.ui.main.myFilms

import timber.log.Timber

internal class CastBookMarkLoader(
    val fragment: MyFilmsFragment,
    val type: String,
    val page: Int,
    val pageSize: Int
) {
        suspend operator fun invoke() {
            Timber.d("PageIndex = ${fragment.pageIndex}")
            val liveData = fragment.homeViewModel.loadTypedItems(type, page, pageSize)
            liveData.observe(fragment.viewLifecycleOwner, CastBookMarkObserver(this))
        }
    }
