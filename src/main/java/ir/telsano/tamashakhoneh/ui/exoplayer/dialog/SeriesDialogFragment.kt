/*
 * Shows a centered dialog over the player that lists a series' seasons and the episodes of the
 * selected season, both read from Hawk storage under "SINGLE_SERIES". Tapping a season rebuilds
 * the episode list for that season and moves the highlight to it. Tapping an episode that can be
 * played writes the chosen id and playback flags to Hawk, notifies the host activity through
 * CallBackSetting, and closes the dialog. The return button asks the host to reload the player
 * instead. The host activity must implement CallBackSetting, since every exit path goes through
 * it.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.dialog

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.model2.Season
import ir.telsano.tamashakhoneh.model2.SeriesDetailResponse
import ir.telsano.tamashakhoneh.ui.exoplayer.CallBackSetting
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerViewModel
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.EpisodeListAdapter
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.EpisodeViewHolder
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.SeriesListAdapter
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.SeriesViewHolder
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import timber.log.Timber
import kotlin.math.roundToInt

class SeriesDialogFragment : DialogFragment(), SeriesViewHolder.OnSeriesClickListener,
    EpisodeViewHolder.OnEpisodeClickListener {

    private val TAG = "SeriesDialogFragment"
    private lateinit var seasonAdapter: SeriesListAdapter
    private lateinit var episodesAdapter: EpisodeListAdapter
    private lateinit var seasonsRecyclerView: RecyclerView
    private lateinit var episodesRecyclerView: RecyclerView
    private lateinit var button: Button
    /**
     * Scoped to the activity, so this dialog shares one PlayerViewModel instance with the player
     * screen.
     */
    private val sharedBM: PlayerViewModel by activityViewModels()
    private var mSeasonsList: MutableList<Season> = mutableListOf()
    private var mEpisodesList: MutableList<MovieDetailResponse> = mutableListOf()
    private lateinit var seriesDetailResponse: SeriesDetailResponse
    private lateinit var callBackSetting: CallBackSetting
    private var lastSecond: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.player_custom_series, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is only assigned when the host activity implements CallBackSetting;
        // otherwise the lateinit field stays unset.
        activity.let {
            if (it is CallBackSetting) {
                callBackSetting = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val window = dialog?.window
        val size = Point()
        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)
        val width = size.x
        val height = size.y
        // Sizes the dialog to 70% of the display in each direction; on a 1920x1080 display this
        // gives 1344x756. It runs on every resume, so the size follows display changes.
        window?.setLayout((width * 0.7).roundToInt(), (height * 0.7).roundToInt())
        window?.setGravity(Gravity.CENTER)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Seasons and episodes are only built when a series is stored, and the first season's
        // episodes are shown first to match the season marked selected in setupSeasons.
        if (Hawk.get<SeriesDetailResponse>("SINGLE_SERIES") != null) {
             seriesDetailResponse =
                Hawk.get("SINGLE_SERIES")
            Timber.d("$TAG onViewCreated: $seriesDetailResponse")
            setupSeasons(seriesDetailResponse)
            setupEpisodes(seriesDetailResponse, 0)
        }
        button.setOnClickListener {
            if (callBackSetting != null) {
                callBackSetting.reloadPlayer()
                dismiss()
            }


        }

    }

    /**
     * The season list that the adapter passes in is cleared and re-marked, and then the whole
     * season list is redrawn so that only the tapped row shows as selected.
     */
    override fun onSeriesClick(position: Int, mSeasonsList: List<Season>) {
        setupEpisodes(seriesDetailResponse, position)
        unselectAllSeasons(mSeasonsList)
        mSeasonsList[position].selected = true
        seasonAdapter.notifyDataSetChanged()
        seasonsRecyclerView.scrollToPosition(position)

    }

    /**
     * Resets lastSecond, then moves the selection mark on the passed list to the tapped episode.
     */
    override fun onEpisodeClick(position: Int, mEpisodesList: List<MovieDetailResponse>) {
        lastSecond = 0
        mEpisodesList.forEach {
            it.selected = false
        }
        mEpisodesList[position].selected = true
        // The id and coming-soon flag are read from the episodes of the shown season
        val playedEpisodeID = this.mEpisodesList[position].id!!
        // An episode flagged as coming soon only shows a toast, and nothing is stored.
        if (this.mEpisodesList[position].isComingSoon==true){
           AppUtils.showToast(requireActivity(),"این قسمت به زودی برای پخش قرار می گیرد")
        } else{
            // These Hawk entries are the data the host reads when it starts the episode.
            Hawk.put("PLAYED_MOVIE_ID", playedEpisodeID)
            Hawk.put("SHOW_TRAILER", "false")
            Hawk.put("HAS_SERIES", "yes")
            if (callBackSetting != null) {
                // The host's handler for a picked episode is onMovieReady.
                callBackSetting.onMovieReady()
                dismiss()
            }
        }


    }

    private fun bindViews(view: View) {
        seasonsRecyclerView = view.findViewById(R.id.vgv_seasons)
        episodesRecyclerView = view.findViewById(R.id.vgv_episodes)
        episodesRecyclerView.addItemDecoration(SpaceItemDecoration(0, 10))
        button = view.findViewById(R.id.btn_return_series)
    }

    private fun setupSeasons(mSeriesDetailResponse: SeriesDetailResponse) {
        // This assumes the series has at least one season, because index 0 is marked selected
        // right away.
        mSeasonsList = mSeriesDetailResponse.seasons!! as MutableList<Season>
        mSeasonsList[0].selected = true
        val linearLayoutManager1 =
            LinearLayoutManager(activity)

        seasonsRecyclerView.layoutManager = linearLayoutManager1
        seasonsRecyclerView.setHasFixedSize(true)
        seasonsRecyclerView.isNestedScrollingEnabled = false
        seasonAdapter = SeriesListAdapter(mSeasonsList, this)
        // Stable ids are set on the new adapter before it is attached to the RecyclerView, because
        // RecyclerView does not allow this change once an adapter has observers.
        if (!seasonAdapter.hasStableIds())
            seasonAdapter.setHasStableIds(true)
        seasonsRecyclerView.adapter = seasonAdapter
    }

    /**
     * Called on every season tap, so it replaces the episode list and builds a new adapter and
     * layout manager each time instead of updating the old ones.
     */
    private fun setupEpisodes(mSeriesDetailResponse: SeriesDetailResponse, position: Int) {
        // Takes the episodes of the season at this position; the cast assumes the season and its
        // episodes are present.
        mEpisodesList =
            mSeriesDetailResponse.seasons?.get(position)?.episodes as MutableList<MovieDetailResponse>
        val linearLayoutManager =
            LinearLayoutManager(activity)
        episodesRecyclerView.layoutManager = linearLayoutManager
        episodesRecyclerView.setHasFixedSize(true)
        episodesRecyclerView.isNestedScrollingEnabled = false
        episodesAdapter =
            context?.let { EpisodeListAdapter(it, mEpisodesList, this) }!!
        if (!episodesAdapter.hasStableIds())
            episodesAdapter.setHasStableIds(true)
        episodesRecyclerView.adapter = episodesAdapter

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Clears the selected flag on every season so that only one season is marked selected after a
     * tap.
     */
    private fun unselectAllSeasons(mSeasonsList: List<Season>) {
        mSeasonsList.forEach { it.selected = false }

    }

}
