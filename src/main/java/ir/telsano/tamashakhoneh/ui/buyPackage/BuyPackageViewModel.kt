/*
 * Serves the package screen by passing each request to BuyPackageRepository and returning its
 * LiveData. The full list comes back as BaseListResponse, and per-package calls come back as
 * BaseResponse. It holds no state of its own, so callers invoke it from a coroutine and observe
 * each result.
 */
package ir.telsano.tamashakhoneh.ui.buyPackage

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.repository.BuyPackageRepository
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class BuyPackageViewModel(private val buyPackageRepository: BuyPackageRepository) : ViewModel() {
    suspend fun fetchPackages(): LiveData<DefaultResult<BaseListResponse<BuyPackageResponse>>> = buyPackageRepository.getBuyPackage()

    /**
     * The package id is passed through unchecked, so an unknown id is left to the repository's
     * result.
     */
    suspend fun fetchPackageDetails(packageId: Int): LiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> = buyPackageRepository.getBuyPackageDetails(packageId)

    /**
     * The package id and discount code go to getBuyUrl, and the result is typed as a single
     * BuyPackageResponse, like fetchPackageDetails.
     */
    suspend fun applyDiscount(packageId: Int, discountCode: String): LiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> = buyPackageRepository.getBuyUrl(packageId, discountCode)

    /**
     * This passes the package id and code to getDiscountInfo, which returns the same
     * single-package result type as applyDiscount.
     */
    suspend fun purchasePackage(packageId: Int, code: String): LiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> = buyPackageRepository.getDiscountInfo(packageId, code)
}
