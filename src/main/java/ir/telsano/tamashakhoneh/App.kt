package ir.telsano.tamashakhoneh

import android.app.Application
import com.orhanobut.hawk.Hawk
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.github.inflationx.viewpump.ViewPump
import ir.telsano.tamashakhoneh.di.DaggerAppComponent

/**
 * The application: builds the component, which fills the two fields below, and sets up Hawk and ViewPump.
 */
open class App : Application(), HasAndroidInjector {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var mCalligraphyConfig: ViewPump

    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
        DaggerAppComponent.builder().application(this).build().inject(this)
        ViewPump.init(mCalligraphyConfig)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    // Downloads (player area): the offline cache, its DownloadManager and tracker, made on first use.

    private val databaseProvider by lazy { com.google.android.exoplayer2.database.ExoDatabaseProvider(this) }

    private val downloadCache: com.google.android.exoplayer2.upstream.cache.Cache by lazy {
        com.google.android.exoplayer2.upstream.cache.SimpleCache(
            java.io.File(getExternalFilesDir(null) ?: filesDir, "downloads"),
            com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor(),
            databaseProvider
        )
    }

    private val httpDataSourceFactory by lazy { com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory() }

    val downloadManager: com.google.android.exoplayer2.offline.DownloadManager by lazy {
        com.google.android.exoplayer2.offline.DownloadManager(this, databaseProvider, downloadCache, httpDataSourceFactory)
    }

    val downloadTracker: ir.telsano.tamashakhoneh.ui.exoplayer.download.DownloadTracker by lazy {
        ir.telsano.tamashakhoneh.ui.exoplayer.download.DownloadTracker(downloadManager)
    }

    /** Reads downloaded media from the cache and the rest from the network, writing nothing to the cache. */
    fun buildDataSourceFactory(): com.google.android.exoplayer2.upstream.DataSource.Factory =
        com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory()
            .setCache(downloadCache)
            .setUpstreamDataSourceFactory(
                com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, httpDataSourceFactory)
            )
            .setCacheWriteDataSinkFactory(null)

    fun buildRenderersFactory(preferExtensionRenderer: Boolean): com.google.android.exoplayer2.RenderersFactory =
        com.google.android.exoplayer2.DefaultRenderersFactory(this).setExtensionRendererMode(
            if (preferExtensionRenderer) com.google.android.exoplayer2.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            else com.google.android.exoplayer2.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        )
}
