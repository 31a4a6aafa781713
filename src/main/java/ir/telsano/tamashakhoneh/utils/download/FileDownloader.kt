/*
 * Fetches a URL into a file on one shared background thread and reports back on the main thread.
 * download returns a Builder whose build gives a DownloadRequest, and listeners are set on that
 * request. start then queues the work on FileDownloader's single-thread executor, so requests run
 * one after another in the order started. The worker streams the body into fileName.temp and posts
 * a Progress after every chunk. It then renames the temp file to fileName and posts either
 * onDownloadComplete or onError.
 */
package ir.telsano.tamashakhoneh.utils.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Downloads a URL into dirPath/fileName over HTTP on a background thread. Listeners and the
 * callback run on the main thread. The bytes go to a ".temp" file that is renamed once complete,
 * so the target file exists only after a whole download.
 */
object FileDownloader {
    /**
     * Created lazily, by initialize or by the first execute. With a single thread, a slow download
     * holds up every later one.
     */
    private var executor: ExecutorService? = null

    fun initialize(context: Context) {
        if (executor == null) executor = Executors.newSingleThreadExecutor()
    }

    fun download(url: String, dirPath: String, fileName: String) = DownloadRequest.Builder(url, dirPath, fileName)

    internal fun execute(task: Runnable) {
        if (executor == null) executor = Executors.newSingleThreadExecutor()
        executor!!.execute(task)
    }
}

/**
 * totalBytes is the server's Content-Length, which HttpURLConnection reports as -1 when it is
 * unknown.
 */
class Progress(val currentBytes: Long, val totalBytes: Long)

fun interface OnStartOrResumeListener {
    fun onStartOrResume()
}

fun interface OnPauseListener {
    fun onPause()
}

fun interface OnCancelListener {
    fun onCancel()
}

fun interface OnProgressListener {
    fun onProgress(progress: Progress)
}

class DownloadRequest private constructor(
    private val url: String,
    private val dirPath: String,
    private val fileName: String
) {
    class Builder(private val url: String, private val dirPath: String, private val fileName: String) {
        fun build() = DownloadRequest(url, dirPath, fileName)
    }

    private var onStartOrResumeListener: OnStartOrResumeListener? = null
    private var onProgressListener: OnProgressListener? = null

    fun setOnStartOrResumeListener(listener: OnStartOrResumeListener) {
        onStartOrResumeListener = listener
    }

    /** Requests are never paused, so this listener is not called. */
    fun setOnPauseListener(listener: OnPauseListener) {}

    /** Requests are never cancelled, so this listener is not called. */
    fun setOnCancelListener(listener: OnCancelListener) {}

    fun setOnProgressListener(listener: OnProgressListener) {
        onProgressListener = listener
    }

    fun start(callback: DownloadCallback) {
        val main = Handler(Looper.getMainLooper())
        // This is posted before the work is queued, so on the main thread it runs ahead of every
        // progress or result post from this request.
        main.post { onStartOrResumeListener?.onStartOrResume() }
        FileDownloader.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    // Any status outside 2xx, such as 404, becomes an IOException and so reaches
                    // onError through the outer catch.
                    if (connection.responseCode !in 200..299) {
                        throw IOException("HTTP ${connection.responseCode}")
                    }
                    val total = connection.contentLength.toLong()
                    File(dirPath).mkdirs()
                    val temp = File(dirPath, "$fileName.temp")
                    var current = 0L
                    connection.inputStream.use { input ->
                        FileOutputStream(temp).use { output ->
                            val buffer = ByteArray(8192)
                            var read = input.read(buffer)
                            while (read != -1) {
                                output.write(buffer, 0, read)
                                current += read
                                val progress = Progress(current, total)
                                // Each chunk gets a fresh Progress. The listener is read only when
                                // the post runs, so a listener set after start still gets later
                                // updates.
                                main.post { onProgressListener?.onProgress(progress) }
                                read = input.read(buffer)
                            }
                        }
                    }
                    // renameTo returns false rather than throwing, so the failure is turned into
                    // an exception here, and the temp file is left behind.
                    if (!temp.renameTo(File(dirPath, fileName))) {
                        throw IOException("Cannot rename $temp")
                    }
                } finally {
                    // Runs on success and failure alike, before the result is posted.
                    connection.disconnect()
                }
                main.post { callback.onDownloadComplete() }
            } catch (e: Exception) {
                main.post { callback.onError(DownloadError(e)) }
            }
        }
    }
}
