/*
 * Adds the token stored in Hawk under TOKEN as an x-auth-token header on each request; when
 * nothing is stored, the request passes through unchanged.
 */
package ir.telsano.tamashakhoneh.di2

import com.orhanobut.hawk.Hawk
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal object AuthInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        if (Hawk.get<Any>("TOKEN")!=null){
            val o = Hawk.get<Any>("TOKEN")
            requestBuilder.header("x-auth-token",o as String)
        }
        return chain.proceed(requestBuilder.build())
    }
}
