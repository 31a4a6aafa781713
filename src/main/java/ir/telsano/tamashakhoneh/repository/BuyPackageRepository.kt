/*
 * Wraps four API requests in LiveData holders: the package list, one package by id, an order for a
 * package id and code, and a discounted package by id and code. Each method runs its request
 * through callSafely on Dispatchers.Default. It then switches to Dispatchers.Main to store the
 * DefaultResult, and returns the holder only after that. No state is kept between calls: each call
 * builds its own ApiService from the injected Retrofit and its own LiveData.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.callSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class BuyPackageRepository(private val retrofit: Retrofit) {

    /**
     * Each call returns a new LiveData, so observers of an earlier call's holder never receive
     * later results.
     */
    suspend fun getBuyPackage(): MutableLiveData<DefaultResult<BaseListResponse<BuyPackageResponse>>> {
        val buyPackageLiveData = MutableLiveData<DefaultResult<BaseListResponse<BuyPackageResponse>>>()

        return withContext(Dispatchers.Default) {
            val result = callSafely(
                retrofit.create(ApiService::class.java).getPackages()
            )

            // LiveData values are set on the main thread
            withContext(Dispatchers.Main) {
                // The inner withContext finishes before the holder is returned, so its value is
                // already set when the caller gets it.
                buyPackageLiveData.value = result
            }
            buyPackageLiveData
        }
    }

    suspend fun getBuyPackageDetails(id: Int): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        val buyPackageLiveData =
            MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>>()

        return withContext(Dispatchers.Default) {
            val result = callSafely(
                retrofit.create(ApiService::class.java).getPackage(id)
            )

            withContext(Dispatchers.Main) {
                buyPackageLiveData.value = result
            }
            buyPackageLiveData
        }
    }

    /**
     * Passes id and code to createPackageOrder, and the response is typed as a single
     * BuyPackageResponse, like the details call.
     */
    suspend fun getBuyUrl(id: Int, code: String): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        val buyPackageLiveData =
            MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>>()

        return withContext(Dispatchers.Default) {
            val result = callSafely(
                retrofit.create(ApiService::class.java).createPackageOrder(id,code)
            )

            withContext(Dispatchers.Main) {
                buyPackageLiveData.value = result
            }
            buyPackageLiveData
        }
    }

    /**
     * Same flow as getBuyUrl, but the request goes to getDiscountedPackage with the same id and
     * code arguments.
     */
    suspend fun getDiscountInfo(id: Int, code: String): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        val discountLiveData =
            MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>>()

        return withContext(Dispatchers.Default) {
            val result = callSafely(
                retrofit.create(ApiService::class.java).getDiscountedPackage(id,code)
            )

            withContext(Dispatchers.Main) {
                discountLiveData.value = result
            }
            discountLiveData
        }
    }
}
