package ir.telsano.tamashakhoneh.di2

import com.orhanobut.hawk.Hawk
import j.a0
import j.i0
import java.io.IOException

internal object AuthInterceptor : a0 {
    @Throws(IOException::class)
    override fun a(chain: a0.a): i0 {
        val requestBuilder = chain.f().h()
        // With no stored TOKEN this step is skipped. A non-String value throws ClassCastException.
        if (Hawk.get<Any>("TOKEN")!=null){
            val o = Hawk.get<Any>("TOKEN")
            requestBuilder.c("x-auth-token",o as String)
        }
        return chain.e(requestBuilder.a())
    }
}
