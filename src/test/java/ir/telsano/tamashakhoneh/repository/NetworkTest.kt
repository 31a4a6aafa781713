package ir.telsano.tamashakhoneh.repository

import android.os.Looper
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.data.request.AuthOtpSecondBody
import ir.telsano.tamashakhoneh.data.request.Extra
import ir.telsano.tamashakhoneh.data.request.VerifyBody
import ir.telsano.tamashakhoneh.di2.NetworkModule
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubserver.StubServer

/** The app's own NetworkModule and LoginRepository against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        Hawk.init(RuntimeEnvironment.getApplication()).build()
    }

    @After
    fun stop() = server.stop()

    private fun retrofit(baseUrl: String): Retrofit {
        System.setProperty("tamashakhoneh.api.url", baseUrl)
        val module = NetworkModule()
        val client = module.provideOkHttpClient(module.provideLoggingInterceptor(), RuntimeEnvironment.getApplication())
        return module.provideRetrofit(client, module.provideGsonConverterFactory(module.provideGson()))
    }

    private fun <T> await(block: suspend () -> T): T {
        var result: T? = null
        CoroutineScope(Dispatchers.Main).launch { result = block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    @Test
    fun otpLoginEndsWithTokenThatOpensTheUser() {
        val repository = LoginRepository(retrofit(server.baseUrl()))
        val mobile = "09123334455"
        val first = await { repository.getOtpFirst(GsonUtils.toJson(VerifyBody(mobile))).value!! }
        assertTrue((first as DefaultResult.Ok).body.status)

        val codeBody = GsonUtils.toJson(AuthOtpSecondBody(mobile, Extra("robolectric", "35"), server.lastCode(mobile)))
        val second = await { repository.getOtpSecond(codeBody).value!! } as DefaultResult.Ok
        val token = second.response.headers()["x-auth-token"]
        assertNotNull(token)

        Hawk.put("TOKEN", token)
        val user = await { repository.getUserInfo().value!! } as DefaultResult.Ok
        assertEquals(mobile, user.body.data!!.mobile)
    }

    @Test
    fun httpErrorIsErrorWithServerMessage() {
        val repository = LoginRepository(retrofit(server.baseUrl()))
        val result = await { repository.getUserInfo().value!! }
        assertEquals(401, (result as DefaultResult.Error).response.code())
        assertNotNull(result.bodyError.message)
    }

    @Test
    fun serverDownIsExceptionResult() {
        val url = server.baseUrl()
        server.stop()
        val repository = LoginRepository(retrofit(url))
        val result = await { repository.getUserInfo().value!! }
        assertTrue(result is DefaultResult.ExceptionResult)
    }
}
