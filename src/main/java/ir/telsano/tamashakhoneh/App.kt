/*
 * Starts storage and dependency injection when the process starts, and keeps the offline download
 * objects that the player screens share. The cache, its database provider, the HTTP source
 * factory, the DownloadManager and its tracker are each built once, on first read. Reading the
 * tracker builds the whole chain beneath it. buildDataSourceFactory reads through that same cache,
 * so media the manager saved plays from disk.
 */
package ir.telsano.tamashakhoneh

import android.app.Application
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.orhanobut.hawk.Hawk
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.github.inflationx.viewpump.ViewPump
import ir.telsano.tamashakhoneh.di.DaggerAppComponent
import ir.telsano.tamashakhoneh.ui.exoplayer.download.DownloadTracker
import java.io.File
import javax.inject.Inject

/**
 * The application: builds the component, which fills the two fields below, and sets up Hawk and ViewPump.
 */
open class App : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Lateinit: reading it before the inject call in onCreate throws, so ViewPump.init must stay
     * after that call.
     */
    @Inject
    lateinit var mCalligraphyConfig: ViewPump

    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
        DaggerAppComponent.builder().application(this).build().inject(this)
        ViewPump.init(mCalligraphyConfig)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    // Downloads (player area): the offline cache, its DownloadManager and tracker, made on first use.

    private val databaseProvider by lazy { ExoDatabaseProvider(this) }

    /**
     * There is one cache object per process, because ExoPlayer's SimpleCache locks its folder and
     * a second instance over the same folder fails. NoOpCacheEvictor never removes entries, so
     * downloads stay until they are deleted. When getExternalFilesDir returns null, the cache
     * falls back to the internal filesDir.
     */
    private val downloadCache: Cache by lazy {
        SimpleCache(File(getExternalFilesDir(null) ?: filesDir, "downloads"), NoOpCacheEvictor(), databaseProvider)
    }

    private val httpDataSourceFactory by lazy { DefaultHttpDataSource.Factory() }

    val downloadManager: DownloadManager by lazy {
        DownloadManager(this, databaseProvider, downloadCache, httpDataSourceFactory)
    }

    val downloadTracker: DownloadTracker by lazy { DownloadTracker(downloadManager) }

    /** Reads downloaded media from the cache and the rest from the network, writing nothing to the cache. */
    fun buildDataSourceFactory(): DataSource.Factory =
        CacheDataSource.Factory()
            .setCache(downloadCache)
            .setUpstreamDataSourceFactory(DefaultDataSourceFactory(this, httpDataSourceFactory))
            .setCacheWriteDataSinkFactory(null)

    /**
     * true gives PREFER, so extension decoders are tried before the platform's; false gives ON,
     * which uses them only when no platform decoder fits.
     */
    fun buildRenderersFactory(preferExtensionRenderer: Boolean): RenderersFactory =
        DefaultRenderersFactory(this).setExtensionRendererMode(
            if (preferExtensionRenderer) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        )
}
