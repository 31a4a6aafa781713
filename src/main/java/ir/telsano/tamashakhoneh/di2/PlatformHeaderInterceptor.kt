package ir.telsano.tamashakhoneh.di2

import j.a0
import j.i0
import java.io.IOException

/**
 * This object holds no state, so one shared instance serves all calls.
 */
internal object PlatformHeaderInterceptor: a0 {
    @Throws(IOException::class)
    override fun a(chain: a0.a): i0 {
        val requestBuilder = chain.f().h()
        requestBuilder.c("x-platform","1")
        return chain.e(requestBuilder.a())
    }
}
