/*
 * Sets x-platform to 1 on every outgoing request; header() replaces any x-platform value the
 * request already had.
 */
package ir.telsano.tamashakhoneh.di2

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal object PlatformHeaderInterceptor: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.header("x-platform","1")
        return chain.proceed(requestBuilder.build())
    }
}
