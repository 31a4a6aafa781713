/*
 * Models the outcome of a network call as one of three cases: a success carrying the parsed body
 * with the OkHttp response, an HTTP error carrying the parsed error body, its HttpException and
 * the response, or any other thrown failure. Callers branch on the subclass with a when
 * expression.
 */
package ir.telsano.tamashakhoneh.utils.network

import ir.telsano.tamashakhoneh.response.ErrorResponse
import okhttp3.Response
import retrofit2.HttpException

sealed class DefaultResult<out T> {
    class Ok<out T : Any>(val body: T, val response: Response) : DefaultResult<T>() {

        override fun toString(): String {
            return "DefaultResult.Ok{body=$body, response=$response}"
        }

    }

    class Error<out T>(
        val bodyError: ErrorResponse,
        val exception: HttpException,
        val response: Response
    ) : DefaultResult<T>() {

        override fun toString(): String {
            return "DefaultResult.Error{ body = $bodyError, response=$response, exception=$exception}"
        }

    }

    /**
     * Declared as DefaultResult<Nothing>, so through the out variance one instance fits a result
     * of any T.
     */
    class ExceptionResult(val exception: Throwable) : DefaultResult<Nothing>() {
        override fun toString(): String {
            return "Result.Exception{$exception}"
        }
    }
}
