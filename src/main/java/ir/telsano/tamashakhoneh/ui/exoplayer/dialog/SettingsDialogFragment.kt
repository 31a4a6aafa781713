package ir.telsano.tamashakhoneh.ui.exoplayer.dialog

import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MediaTrack
import ir.telsano.tamashakhoneh.model2.Quality
import ir.telsano.tamashakhoneh.model2.Subtitle
import ir.telsano.tamashakhoneh.ui.exoplayer.CallBackSetting
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.QualityListAdapter
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.QualityViewHolder
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.SettingsListAdapter
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.SettingsViewHolder
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.VoiceListAdapter
import ir.telsano.tamashakhoneh.ui.exoplayer.adapter.VoiceViewHolder
import kotlin.math.roundToInt

/**
 * Voice, quality and subtitle choice for the player. Voices are the audio languages of the
 * playlist (LANGUAGES_SOUND), qualities are "Default" then its bandwidths, highest first
 * (BANDWIDTH), and subtitles are "OFF" then those of ADD_WATCH. A pick is stored at once as
 * LAST_*_POSITION plus SETTING_*_PATH; the host applies them in its onDismiss.
 */
class SettingsDialogFragment : DialogFragment(), SettingsViewHolder.OnSettingClickListener,
    VoiceViewHolder.OnVoiceClickListener, QualityViewHolder.OnQualityClickListener {

    private lateinit var voicesRecyclerView: RecyclerView
    private lateinit var qualitiesRecyclerView: RecyclerView
    private lateinit var subtitlesRecyclerView: RecyclerView
    private lateinit var button: Button
    private val voicesList: MutableList<MediaTrack> = mutableListOf()
    private val qualitiesList: MutableList<Quality> = mutableListOf()
    private val subtitlesList: MutableList<Subtitle> = mutableListOf()
    private var callBackSetting: CallBackSetting? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.player_custom_setting, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.let {
            if (it is CallBackSetting) {
                callBackSetting = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sized like the series dialog: 70% of the display on each side.
        val window = dialog?.window
        val size = Point()
        window?.windowManager?.defaultDisplay?.getSize(size)
        window?.setLayout((size.x * 0.7).roundToInt(), (size.y * 0.7).roundToInt())
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voicesRecyclerView = view.findViewById(R.id.rv_voices)
        qualitiesRecyclerView = view.findViewById(R.id.rv_qualities)
        subtitlesRecyclerView = view.findViewById(R.id.rv_subtitles)
        button = view.findViewById(R.id.btn_return_setting)

        Hawk.get<List<String>>("LANGUAGES_SOUND")?.forEach { voicesList.add(MediaTrack(it)) }

        qualitiesList.add(Quality(BANDWIDTH = "Default", quality = "Default"))
        Hawk.get<List<Int>>("BANDWIDTH")?.forEach {
            qualitiesList.add(Quality(BANDWIDTH = it.toString(), quality = "${it / 1000} kbps"))
        }

        // Language -1 is the entry that turns subtitles off; it is position 0.
        subtitlesList.add(Subtitle(language = -1))
        val addWatch = Hawk.get<AddWatchResponse>("ADD_WATCH")
        addWatch?.subtitles?.let { subtitlesList.addAll(it) }

        // With nothing stored, the checked rows are what the player starts with: the first voice,
        // the default quality, and the first subtitle unless the title is dubbed or has none.
        val defaultSubtitle = if (addWatch?.defaultVoice != 1 && subtitlesList.size > 1) 1 else 0
        voicesList.getOrNull(Hawk.get("LAST_VOICES_POSITION", 0))?.isSelected = true
        qualitiesList.getOrNull(Hawk.get("LAST_QUALITY_POSITION", 0))?.selected = true
        subtitlesList.getOrNull(Hawk.get("LAST_SUBTITLE_POSITION", defaultSubtitle))?.selected = true

        setupList(voicesRecyclerView, SettingsListAdapter(voicesList, this))
        setupList(qualitiesRecyclerView, VoiceListAdapter(qualitiesList, this))
        setupList(subtitlesRecyclerView, QualityListAdapter(subtitlesList, this))

        button.setOnClickListener { dismiss() }
    }

    private fun setupList(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    override fun onSettingClick(position: Int, list: List<MediaTrack>) {
        if (position < 0) return
        list.forEach { it.isSelected = false }
        list[position].isSelected = true
        Hawk.put("LAST_VOICES_POSITION", position)
        Hawk.put("SETTING_VOICES_PATH", list[position].name)
        voicesRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onVoiceClick(position: Int, list: List<Quality>) {
        if (position < 0) return
        list.forEach { it.selected = false }
        list[position].selected = true
        // Stored together, because the host reads SETTING_QUALITY_PATH whenever
        // LAST_QUALITY_POSITION is set.
        Hawk.put("SETTING_QUALITY_PATH", list[position].BANDWIDTH)
        Hawk.put("LAST_QUALITY_POSITION", position)
        qualitiesRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onQualityClick(position: Int, list: List<Subtitle>) {
        if (position < 0) return
        list.forEach { it.selected = false }
        list[position].selected = true
        if (position != 0) {
            Hawk.put("SETTING_SUBTITLE_PATH", list[position].subtitlePath)
        }
        Hawk.put("LAST_SUBTITLE_POSITION", position)
        subtitlesRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a dismissal by the user applies the choices, not the dialog going away with the
        // activity.
        if (isResumed) {
            callBackSetting?.onDismiss()
        }
    }
}
