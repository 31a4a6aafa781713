/*
 * Lists saved download items together with live ExoPlayer downloads, and polls the app's download
 * tracker every second to refresh one progress row. onCreate binds the views and calls
 * loadDownloads. loadDownloads reads the item list saved under DOWNLOAD_ITEMS in Hawk and the
 * tracker's downloads, then builds the adapter. After that a Handler loop keeps pushing the
 * selected Download into the adapter. Hawk keeps the saved list in one order and the screen shows
 * it reversed, so deletion converts between the two orders. showDownloadOptions opens a bottom
 * sheet whose pause, resume and delete actions go to the app's DownloadManager.
 */
package ir.telsano.tamashakhoneh.ui.download

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.hawk.Hawk

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import ir.telsano.tamashakhoneh.App
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model.DownloadItem
import ir.telsano.tamashakhoneh.ui.exoplayer.download.DownloadTracker

import timber.log.Timber

class DownloadDemoActivity : AppCompatActivity() {
    /**
     * Taken from the App in loadDownloads; the poll loop only reposts while this is non-null.
     */
    private var downloadTracker: DownloadTracker? = null
    /**
     * Fetched again from the App at the start of each sheet action before it is used.
     */
    private var downloadManager: DownloadManager? = null
    private lateinit var recyclerView: RecyclerView
    private var downloadedVideoAdapter: DownloadedVideoAdapter? = null
    private var downloadedVideoList: MutableList<DownloadItem> = ArrayList()
    private lateinit var imageView: ImageView
    private var textView: TextView? = null
    /**
     * loadDownloads appends to this list; the poll loop builds its own local list with the same
     * name instead.
     */
    private var downloadsList: MutableList<Download> = ArrayList()
    /**
     * Position in the tracker's downloads of the Download shown as live progress; loadDownloads
     * picks it and the poll loop clamps it.
     */
    private var index = 0
    private var handler: Handler? = null
    private lateinit var runnableCode: Runnable
    /**
     * Saved items in display order, which is the reverse of the order Hawk stores them in.
     */
    private var downloadItems: MutableList<DownloadItem> = ArrayList()


    /**
     * Wraps the base context so that views inflated by this activity go through ViewPump's
     * inflation interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_1)

        imageView = findViewById(R.id.img_view_back)
        textView = findViewById(R.id.txt_view_downloads)
        recyclerView = findViewById(R.id.recycler_view_downloaded_video)

        imageView.setOnClickListener { finish() }
        // Runs before the handler starts, so the tracker and the adapter already exist for the
        // first tick.
        loadDownloads()

        // The no-argument Handler binds to this thread's Looper, which is the main thread here, so
        // the posted runnable can touch views.
        handler = Handler()
        // Refreshes the download progress once per second
        runnableCode = object : Runnable {
            override fun run() {

                val downloadsUriList: MutableList<Uri> = ArrayList()
                val downloadsList: MutableList<Download> = ArrayList()
                if (downloadTracker != null) {
                    // Walks the tracker's map of URI to Download; only the Download values are
                    // used below.
                    for ((key, value) in downloadTracker!!.downloads) {
                        downloadsList.add(value)
                        Timber.d("download Percent: " + value.bytesDownloaded)
                        downloadsUriList.add(key)
                    }

                    // The index is kept inside a shorter list, and a screen opened before the first
                    // download appeared loads the list once it does. Exceptions here are swallowed so
                    // the repost below still runs.
                    try {
                        if (downloadsList.isNotEmpty()) {
                            if (downloadedVideoAdapter == null) loadDownloads()
                            // Example: index 3 with only 2 downloads left becomes 1, the last
                            // valid position.
                            if (index >= downloadsList.size) index = downloadsList.size - 1
                            downloadedVideoAdapter!!.updateDownload(downloadsList[index])
                            recyclerView.adapter!!.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                    }

                    // The repost sits inside the null check, so the loop stops for good if the
                    // tracker is null.
                    handler!!.postDelayed(this, 1000)

                }

            }
        }

        // The first tick runs right away; later ticks follow at one-second intervals.
        handler!!.post(runnableCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending tick so the loop does not outlive the activity.
        handler!!.removeCallbacks(runnableCode)
    }

    private fun loadDownloads() {
        downloadTracker = (application as App).downloadTracker
        // If nothing is stored under the key, this cleared list is kept and no items are shown.
        this.downloadItems.clear()
        if (Hawk.get<Any?>("DOWNLOAD_ITEMS") != null) {
            downloadItems = Hawk.get("DOWNLOAD_ITEMS")
        }
        Timber.d("loadVideos: $downloadItems")
        val downloadsUriList: MutableList<Uri> = ArrayList()
        for ((key, value) in downloadTracker!!.downloads) {
            downloadsList.add(value)
            downloadsUriList.add(key)
        }

        // Empty state depends only on tracker downloads, not on the saved items.
        if (downloadsList.isEmpty()) {
            textView!!.visibility = View.VISIBLE
            recyclerView.visibility = View.INVISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            textView!!.visibility = View.INVISIBLE
        }

        // The reversal puts the most recently stored item first.
        downloadItems.reverse()
        val layoutManager = LinearLayoutManager(this)
        // Change animations are switched off just below, so the per-second notifyDataSetChanged
        // redraws rows without them.
        recyclerView.layoutManager = layoutManager
        (recyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false

        if (downloadsList.isNotEmpty()) {
            // Remember the last download that has not finished yet
            for (i in downloadsList.indices) {
                // The last position not at 100% wins. Example: percents [100, 40, 100, 70] give
                // index 3. If every download is complete, index keeps its previous value, which
                // starts at 0.
                if (downloadsList[i].percentDownloaded != 100f)
                    index = i
            }

            // The adapter is only built when downloads exist; otherwise a null adapter is set
            // below.
            downloadedVideoAdapter =
                DownloadedVideoAdapter(this, downloadItems, downloadsList[index], downloadsList, this)
        }
        recyclerView.adapter = downloadedVideoAdapter
    }

    /**
     * Returns the field itself, so callers that clear it also clear the activity's list.
     */
    fun getDownloadItems() : MutableList<DownloadItem> {
        return downloadItems
    }

    /**
     * position is the row index in display order and is used as-is to remove from the reversed
     * saved list.
     */
    fun showDownloadOptions(download: Download, position: Int) {
        val dialogView = layoutInflater.inflate(R.layout.fragment_bottom_sheet_dialog, null)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(dialogView)

        val titleLayout = bottomSheetDialog.findViewById<TextView>(R.id.tv_video_title)
        val startDownloadLayout = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll_start_download)
        val resumeDownloadLayout = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll_resume_download)
        val pauseDownloadLayout = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll_pause_download)
        val deleteDownloadLayout = bottomSheetDialog.findViewById<LinearLayout>(R.id.ll_delete_download)

        // The start action is always hidden, so only pause, resume and delete can be shown.
        startDownloadLayout!!.visibility = View.GONE
        val state = download.state
        // Downloading and queued states show pause, stopped shows resume, and any other state (for
        // example completed or failed) shows only delete.
        if (state == Download.STATE_DOWNLOADING) {
            pauseDownloadLayout!!.visibility = View.VISIBLE
            resumeDownloadLayout!!.visibility = View.GONE
        } else {
            if (state == Download.STATE_STOPPED) {
                pauseDownloadLayout!!.visibility = View.GONE
                resumeDownloadLayout!!.visibility = View.VISIBLE
            } else {
                if (state == Download.STATE_QUEUED) {
                    startDownloadLayout.visibility = View.GONE
                    pauseDownloadLayout!!.visibility = View.VISIBLE
                    resumeDownloadLayout!!.visibility = View.GONE
                } else {
                    startDownloadLayout.visibility = View.GONE
                    pauseDownloadLayout!!.visibility = View.GONE
                    resumeDownloadLayout!!.visibility = View.GONE
                }
            }
        }



        startDownloadLayout.setOnClickListener {
            downloadManager = (application as App).downloadManager
            downloadManager!!.addDownload(download.request)
            bottomSheetDialog.dismiss()
        }

        resumeDownloadLayout.setOnClickListener {
            downloadManager = (application as App).downloadManager
            // A stop reason of 0 clears any stop reason on the request, so the download may run
            // again.
            downloadManager!!.addDownload(download.request, 0)
            Timber.d("state: " + download.state)
            downloadedVideoAdapter!!.updateDownload(download)
            // download is the snapshot passed in, so this checks the state it had when the sheet
            // opened.
            if (download.state == Download.STATE_STOPPED) {
                downloadManager!!.resumeDownloads()
            }
            bottomSheetDialog.dismiss()
        }

        pauseDownloadLayout!!.setOnClickListener {
            downloadManager = (application as App).downloadManager
            // A non-zero stop reason keeps the download stopped without removing it.
            downloadManager!!.addDownload(download.request, 1)
            bottomSheetDialog.dismiss()
        }

        deleteDownloadLayout!!.setOnClickListener {
            // Reads the stored list fresh from Hawk instead of using downloadItems, falling back
            // to an empty list.
            val downloadItemList: MutableList<DownloadItem> = if (Hawk.get<Any?>("DOWNLOAD_ITEMS") != null) {
                Hawk.get("DOWNLOAD_ITEMS")
            } else {
                ArrayList()

            }
            // Reversing puts the list in display order so that position matches the tapped row.
            downloadItemList.reverse()

            downloadManager = (application as App).downloadManager
            // Example: stored [A, B, C] is shown as [C, B, A]; position 0 removes C, and [A, B] is
            // stored back.
            downloadItemList.removeAt(position)
            Timber.d("loadVideos1: $downloadItemList")
            // When the last item goes, the key is deleted and the empty message replaces the list.
            if (downloadItemList.size == 0) {
                Hawk.delete("DOWNLOAD_ITEMS")
                getDownloadItems().clear()
                recyclerView.visibility = View.INVISIBLE
                textView!!.visibility = View.VISIBLE

            } else {
                // Stored back in the stored order; the list here is in display (reversed) order.
                Hawk.put("DOWNLOAD_ITEMS", downloadItemList.reversed())
                if (downloadedVideoAdapter != null) {
                    downloadedVideoAdapter!!.notifyItemRemoved(position)
                }
                if (downloadedVideoAdapter != null) {
                    downloadedVideoAdapter!!.updateItems(downloadItemList)
                }

                if (downloadedVideoAdapter != null) {
                    downloadedVideoAdapter!!.notifyDataSetChanged()
                }

            }
            // Removes the download whose options were opened.
            downloadManager!!.removeDownload(download.request.id)
            bottomSheetDialog.dismiss()


        }

        bottomSheetDialog.show()

    }
}
