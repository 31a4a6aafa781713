/*
 * Builds the app's HTTP stack and font setup: provideGson feeds provideGsonConverterFactory, the
 * logging interceptor and app context feed provideOkHttpClient, and that client plus the converter
 * feed provideRetrofit. A separate ViewPump applies a default font. The class keeps no state, so
 * nothing is cached between calls.
 */
package ir.telsano.tamashakhoneh.di2

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import io.github.inflationx.viewpump.ViewPump
import com.readystatesoftware.chuck.ChuckInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import ir.telsano.tamashakhoneh.R
import okhttp3.OkHttpClient
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class NetworkModule {

    fun provideRetrofit(okHttpClient: OkHttpClient,gsonConverterFactory: GsonConverterFactory): Retrofit {
        // The base URL comes from the tamashakhoneh.api.url system property, with a fallback;
        // Retrofit rejects a base URL that does not end in a slash. Scalars is registered before
        // Gson, so String and primitive bodies are handled by it first.
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("tamashakhoneh.api.url", "https://api.media-app.example/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .build()
    }

    fun provideGson(): Gson = Gson()

    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // At NONE the interceptor stays in the chain but writes nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        return loggingInterceptor
    }

    // Only probes for TLSv1.2 support; the returned context is not used.
    fun enableTls12() {
            try {
                SSLContext.getInstance("TLSv1.2")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
    }

    fun provideOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor, provideContext: Context): OkHttpClient {
        enableTls12()

        val builder = OkHttpClient()
        // Interceptors run in the order added, so the auth and platform headers are already set
        // when the logging and Chuck interceptors see the request. Connect, read and write each
        // time out after five seconds, and cache(null) turns off response caching.
        return builder.newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(AuthInterceptor)
                .addInterceptor(PlatformHeaderInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(ChuckInterceptor(provideContext))
                .cache(null)
                .build()
    }

    fun provideCalligraphy(): ViewPump =
            ViewPump.builder()
                    .addInterceptor(
                            CalligraphyInterceptor(
                                    CalligraphyConfig.Builder()
                                            .setDefaultFontPath("fonts/vazir.ttf")
                                            .setFontAttrId(R.attr.fontPath)
                                            .build()
                            )
                    )
                    .build()

    fun provideAppContext(application: Application): Context = application.applicationContext
}
