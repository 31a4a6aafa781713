package ir.telsano.tamashakhoneh.di2

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import g.a.a.a.f_2
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import ir.telsano.tamashakhoneh.R
import okhttp3.OkHttpClient
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.y.b.k_2

class NetworkModule {

    /**
     * Paths resolve against this fixed base URL. The trailing slash lets relative paths extend it
     * rather than replace its last segment.
     */
    fun provideRetrofit(okHttpClient: OkHttpClient,gsonConverterFactory: GsonConverterFactory): Retrofit {
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://api.media-app.example/")
                .a(k_2.f())
                .addConverterFactory(gsonConverterFactory)
                .build()
    }

    fun provideGson(): Gson = Gson()

    /**
     * The factory parses with the Gson passed in, so that instance's settings govern response
     * parsing.
     */
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    fun provideLoggingInterceptor(): j.n0.a {
        val loggingInterceptor = j.n0.a()
        loggingInterceptor.e(j.n0.a.a_2.NONE)
        return loggingInterceptor
    }

    // Only probes for TLSv1.2 support; the returned context is not used.
    fun enableTls12() {
            // getInstance throws NoSuchAlgorithmException when no provider offers TLSv1.2. The
            // trace is printed and nothing is rethrown.
            try {
                SSLContext.getInstance("TLSv1.2")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
    }

    fun provideOkHttpClient(httpLoggingInterceptor: j.n0.a, provideContext: Context): OkHttpClient {
        // A missing TLSv1.2 provider does not stop the client from being built.
        enableTls12()

        val builder = OkHttpClient()
        return builder.newBuilder()
                .d(5, TimeUnit.SECONDS)
                .f(5, TimeUnit.SECONDS)
                .e(5, TimeUnit.SECONDS)
                .a(AuthInterceptor)
                .a(PlatformHeaderInterceptor)
                .a(httpLoggingInterceptor)
                .a(e.c.a.a(provideContext))
                .c(null)
                .build()
    }

    /**
     * Views without their own fontPath attribute fall back to fonts/vazir.ttf from assets.
     */
    fun provideCalligraphy(): f_2 =
            f_2.a.a()
                    .a(
                            CalligraphyInterceptor(
                                    CalligraphyConfig.Builder()
                                            .setDefaultFontPath("fonts/vazir.ttf")
                                            .setFontAttrId(R.attr.fontPath)
                                            .build()
                            )
                    )
                    .b()

    /**
     * The application context outlives activities, so long-lived objects holding it keep no screen
     * in memory.
     */
    fun provideAppContext(application: Application): Context = application.applicationContext
}
