/*
 * Turns a Retrofit Call into a suspending call that returns a DefaultResult instead of throwing.
 * awaitResult enqueues the call and resumes the coroutine from Retrofit's callback with toResult's
 * verdict. If the coroutine is cancelled, it cancels the Call. Every other function here simply
 * delegates to it.
 */
package ir.telsano.tamashakhoneh.utils.network

import com.google.gson.Gson
import ir.telsano.tamashakhoneh.response.ErrorResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume

/**
 * Runs the call and sorts its outcome: a 2xx body is Ok, any other code is Error with the parsed
 * error body (an empty ErrorResponse when it can't be read), and a failure is ExceptionResult.
 */
suspend fun <T : Any> Call<T>.awaitResult(): DefaultResult<T> = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            continuation.resume(toResult(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            continuation.resume(DefaultResult.ExceptionResult(t))
        }
    })
}

private fun <T : Any> toResult(response: Response<T>): DefaultResult<T> {
    val body = response.body()
    if (response.isSuccessful && body != null) return DefaultResult.Ok(body, response.raw())
    // A 2xx with no body, such as 204 No Content, is reported as an exception rather than as Ok.
    if (response.isSuccessful) return DefaultResult.ExceptionResult(NullPointerException("Response body is null"))
    // A missing error body gives null from Gson, and a malformed one throws and is caught. Both
    // fall back to a default ErrorResponse.
    val error = try {
        Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
    } catch (e: Exception) {
        null
    }
    return DefaultResult.Error(error ?: ErrorResponse(), HttpException(response), response.raw())
}

/**
 * The JvmName keeps this function apart from the extension awaitResult, whose JVM signature would
 * otherwise be identical.
 */
@JvmName("awaitResultOf")
suspend fun <T : Any> awaitResult(call: Call<T>): DefaultResult<T> = call.awaitResult()

suspend fun <T : Any> Call<T>.await(): DefaultResult<T> = awaitResult()

suspend fun <T : Any> Call<T>.safeSuspendApiCall(): DefaultResult<T> = awaitResult()

suspend fun <T : Any> callSafely(call: Call<T>): DefaultResult<T> = call.awaitResult()

suspend fun <T : Any> execute(call: Call<T>): DefaultResult<T> = call.awaitResult()

suspend fun <T : Any> networkCall(call: Call<T>): DefaultResult<T> = call.awaitResult()
