/*
 * Passes category requests straight to CategoryRepository. Each suspend method forwards its
 * arguments unchanged and returns the repository's LiveData of DefaultResult, so the caller
 * unpacks the success, error and exception outcomes. It keeps no state of its own beyond the
 * repository.
 */
package ir.telsano.tamashakhoneh.ui.main.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.CategoryListResponse
import ir.telsano.tamashakhoneh.model2.LoadMoreItemMainPage
import ir.telsano.tamashakhoneh.data.model.FirstPageResponse
import ir.telsano.tamashakhoneh.repository.CategoryRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class CategoryViewModel(private val mainRepository: CategoryRepository) : ViewModel() {

        suspend fun fetchCategories(): LiveData<DefaultResult<BaseResponse<FirstPageResponse>>> =
                mainRepository.getCategoryPage()

        /**
         * Both list methods take the same five arguments in the same order and differ only in the
         * repository call and the response item type, CategoryListResponse versus
         * LoadMoreItemMainPage.
         */
        suspend fun fetchCategoryItems(category_id: Int, limits: Int, page: Int, item_sort: String, sort_type: String):
                LiveData<DefaultResult<BaseListResponse<CategoryListResponse>>> =
                mainRepository.getCustomCategoryList(category_id, limits, page, item_sort, sort_type)

        suspend fun fetchCategoryItemsPage(category_id: Int, limits: Int, page: Int, item_sort: String, sort_type: String):
                LiveData<DefaultResult<BaseListResponse<LoadMoreItemMainPage>>> =
                mainRepository.getMorePageItems(category_id, limits, page, item_sort, sort_type)

        suspend fun fetchPageById(pageId: Int): LiveData<DefaultResult<BaseResponse<FirstPageResponse>>> =
                mainRepository.getPageItems(pageId)

}
