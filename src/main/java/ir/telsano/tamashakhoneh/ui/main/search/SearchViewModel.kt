/*
 * ViewModel that forwards each search call to SearchRepository and returns the MutableLiveData the
 * repository gives back; callers observe that object for the DefaultResult. All three methods
 * suspend and pass text, limit and page through unchanged.
 */
package ir.telsano.tamashakhoneh.ui.main.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.model2.CastSearch
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.repository.SearchRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class SearchViewModel(private val searchRepository: SearchRepository) :
    ViewModel() {
    /**
     * Calls requestCastsSearch and yields CastSearch results, not Item.
     */
    suspend fun searchMovies(
        text: String,
        limit: Int,
        page: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<CastSearch>>> =
        searchRepository.requestCastsSearch(text, limit, page)

    /**
     * Passes the filter map to requestMovieSearch. searchByFiltersPaged takes the same arguments
     * but calls requestSeriesSearch instead.
     */
    suspend fun searchByFilters(
        searchMap: Map<String, String>,
        text: String,
        limit: Int,
        page: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Item>>> =
        searchRepository.requestMovieSearch(searchMap, text, limit, page)

    suspend fun searchByFiltersPaged(
        searchMap: Map<String, String>,
        text: String,
        limit: Int,
        page: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Item>>> =
        searchRepository.requestSeriesSearch(searchMap, text, limit, page)
}
