/*
 * Lets the user pick search filters and saves them to Hawk as a string map. The filters are up to
 * three genres, one country, one age range, dubbing, voice and subtitle languages, and year and
 * IMDb ranges. onCreate loads the three editable lists from Hawk and builds grid adapters over
 * them. If a "FILTER" map was stored earlier, it replays that map through the same toggle methods
 * a click would call, so flags, backgrounds and code lists match the saved state. Save writes the
 * lists and map back and returns RESULT_OK; cancel deletes the stored filter and resets the
 * editable lists from their unedited copies.
 */
package ir.telsano.tamashakhoneh.ui.Filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.hawk.Hawk
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.ActivityFilterBinding
import ir.telsano.tamashakhoneh.response2.AgeRangeResponse
import ir.telsano.tamashakhoneh.response2.CountriesResponse
import ir.telsano.tamashakhoneh.response2.GenreListResponse
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import kotlin.math.roundToInt
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Acts as the click listener for every header and toggle view, and as the callback target for the
 * genre, country and age adapters, so all selection state lives in the fields below.
 */
class FilterActivity : AppCompatActivity(), View.OnClickListener,
	TextViewHolder.OnTextClickListener, ChildViewHolder.OnChildClickListener,
	AgeViewHolder.OnAgeClickListener {
	private lateinit var binding: ActivityFilterBinding
	private lateinit var genreAdapter: TextFilterAdapter
	private lateinit var countryAdapter: ChildFilterAdapter
	private lateinit var ageAdapter: AgeFilterAdapter
	private var numberOfCountries = 0
	/**
	 * Count of selected genres; onGenreClick refuses a new one once this exceeds 2, capping the
	 * selection at three.
	 */
	private var numberOfGenre = 0
	private var genreList: MutableList<GenreListResponse> = arrayListOf()
	private var countriesList: MutableList<CountriesResponse> = arrayListOf()
	private var ageRangeList: MutableList<AgeRangeResponse> = arrayListOf()

	/**
	 * Ids of the selected genres in the order they were picked; onGenreClick joins them with
	 * commas into textDefaultGenre.
	 */
	private val genreNumber: MutableList<Int> = arrayListOf()
	/**
	 * Selected subtitle codes, in the order they were toggled on; each subtitle toggle joins them
	 * into txtDefaultSubtitile.
	 */
	private val subtitleNumber: MutableList<Int> = arrayListOf()
	/**
	 * Selected voice codes in toggle order; each voice toggle joins them into txtDefaultVoice.
	 */
	private val voiceNumber: MutableList<Int> = arrayListOf()

	private var textDefaultGenre = ""

	/**
	 * True means dubbing is currently off, so the next press turns it on; every isOnePressed flag
	 * below follows the same inverted meaning.
	 */
	private var isOnePressedDubbed = true
	private var dubbed = ""

	/**
	 * Subtitle codes stored in subtitleNumber and matched again as substrings in restoreFilters.
	 */
	private val englishSubtitle = 0
	private val persianSubtitle = 1
	private var isOnePressedSubtitleEnglish = true
	private var isOnePressedSubtitlePersian = true
	private var txtDefaultSubtitile = ""

	/**
	 * Voice codes stored in voiceNumber; restoreFilters finds them again by substring search in
	 * the saved "voices" string.
	 */
	private val englishVoice = 0
	private val persianVoice = 1
	private val turkishVoice = 3
	private var isOnePressedVoiceEn = true
	private var isOnePressedVoiceFa = true
	private var isOnePressedVoiceTr = true
	private var txtDefaultVoice = ""

	/**
	 * Defaults equal the year seek bar's full range set in initSeekBars, so restoreYearRange can
	 * fill in whichever bound was not saved.
	 */
	private var minYear = "1900"
	private var maxYear = "2021"
	private var country = ""
	private var age = ""

	/**
	 * Keys used: genres, country, age_range, dubbing, voices, subtitles, min_year, max_year,
	 * min_imdb, max_imdb. All values are strings.
	 */
	private var filtersMap: HashMap<String, String> = hashMapOf()

	override fun attachBaseContext(newBase: Context) {
		// Wraps the base context so views inflated for this activity pass through ViewPump's
		// inflation interceptors.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityFilterBinding.inflate(layoutInflater)
		// Window features must be requested before content is added, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		AppUtils.setFullScreen(this)
		setContentView(binding.root)

		setupClickListeners()
		setupExpansionListeners()
		initSeekBars()
		// The lists must be loaded before restoreFilters, which reads genreList flags, and
		// initSeekBars must set ranges before saved progress is applied.
		setupGenreList()
		setupCountryList()
		setupAgeList()

		if (Hawk.contains("FILTER"))
			restoreFilters()
	}

	// Setup functions
	private fun setupClickListeners() {
		with(binding) {
			txtAge.setOnClickListener(this@FilterActivity)
			txtCountry.setOnClickListener(this@FilterActivity)
			txtGenre.setOnClickListener(this@FilterActivity)
			txtImdb.setOnClickListener(this@FilterActivity)
			txtLanguage.setOnClickListener(this@FilterActivity)
			txtYear.setOnClickListener(this@FilterActivity)
			txtDubbing.setOnClickListener(this@FilterActivity)
			txtVoiceEn.setOnClickListener(this@FilterActivity)
			txtVoiceTr.setOnClickListener(this@FilterActivity)
			txtSubtitleEn.setOnClickListener(this@FilterActivity)
			txtSubtitleFa.setOnClickListener(this@FilterActivity)
			btnSave.setOnClickListener(this@FilterActivity)
			btnCancel.setOnClickListener(this@FilterActivity)
			imgViewBack.setOnClickListener(this@FilterActivity)
		}
	}

	private fun setupExpansionListeners() {
		with(binding) {
			// The listener fires throughout the animation; COLLAPSING is treated like COLLAPSED so
			// the header restyles as soon as a collapse starts.
			expandableAge.setOnExpansionUpdateListener { _, state ->
				if (state == ExpandableLayout.State.COLLAPSED || state == ExpandableLayout.State.COLLAPSING)
					setCollapsedStyle(txtAge, imgArrowAge)
				else
					setExpandedStyle(txtAge, imgArrowAge)
			}

			expandableCountry.setOnExpansionUpdateListener { _, state ->
				if (state == ExpandableLayout.State.COLLAPSED || state == ExpandableLayout.State.COLLAPSING)
					setCollapsedStyle(txtCountry, imgArrowCountry)
				else
					setExpandedStyle(txtCountry, imgArrowCountry)
			}

			expandableGenre.setOnExpansionUpdateListener { _, state ->
				if (state == ExpandableLayout.State.COLLAPSED || state == ExpandableLayout.State.COLLAPSING)
					setCollapsedStyle(txtGenre, imgArrowGenre)
				else
					setExpandedStyle(txtGenre, imgArrowGenre)
			}

			expandableLanguage.setOnExpansionUpdateListener { _, state ->
				if (state == ExpandableLayout.State.COLLAPSED || state == ExpandableLayout.State.COLLAPSING)
					setCollapsedStyle(txtLanguage, imgArrowLanguage)
				else
					setExpandedStyle(txtLanguage, imgArrowLanguage)
			}

			expandableYear.setOnExpansionUpdateListener { _, state ->
				if (state == ExpandableLayout.State.COLLAPSED || state == ExpandableLayout.State.COLLAPSING)
					setCollapsedStyle(txtYear, imgArrowYear)
				else
					setExpandedStyle(txtYear, imgArrowYear)
			}

			expandableImdb.setOnExpansionUpdateListener { _, state ->
				if (state == ExpandableLayout.State.COLLAPSED || state == ExpandableLayout.State.COLLAPSING)
					setCollapsedStyle(txtImdb, imgArrowImdb)
				else
					setExpandedStyle(txtImdb, imgArrowImdb)
			}
		}
	}

	private fun setupGenreList() {
		// Reads the working copy of the genre list; null flags become false so later `== true`
		// checks and the `!!` in restoreFilters see a definite value.
		genreList = Hawk.get("GENRE_LIST_SEARCH_EDITED")
		genreList.forEach { if (it.selected == null) it.selected = false }
		genreAdapter =
			TextFilterAdapter(
				genreList,
				this@FilterActivity
			)
		binding.recyclerViewGenre.layoutManager =
			GridLayoutManager(this@FilterActivity, 3)
		binding.recyclerViewGenre.adapter = genreAdapter
		binding.recyclerViewGenre.addItemDecoration(SpaceItemDecoration(30, 30))
		genreAdapter.notifyDataSetChanged()
	}

	private fun setupCountryList() {
		// Same loading and normalisation as the genre list, from the working copy of the
		// countries.
		countriesList = Hawk.get("COUNTRIES_SEARCH_EDITED")
		countriesList.forEach { if (it.selected == null) it.selected = false }
		countryAdapter = ChildFilterAdapter(
			countriesList,
			this@FilterActivity
		)
		binding.recyclerViewCountry.layoutManager =
			GridLayoutManager(this@FilterActivity, 3)
		binding.recyclerViewCountry.adapter = countryAdapter
		binding.recyclerViewCountry.addItemDecoration(SpaceItemDecoration(30, 30))
		countryAdapter.notifyDataSetChanged()
	}

	private fun setupAgeList() {
		initAgeRange()
		ageAdapter = AgeFilterAdapter(ageRangeList, this)
		binding.recyclerViewAge.layoutManager = GridLayoutManager(this, 3)
		binding.recyclerViewAge.adapter = ageAdapter
		binding.recyclerViewAge.addItemDecoration(SpaceItemDecoration(30, 30))
		ageAdapter.notifyDataSetChanged()
	}

	/**
	 * Loads the working copy of the age ranges and turns each null selected flag into false, as
	 * the genre and country setups do.
	 */
	private fun initAgeRange() {
		ageRangeList = Hawk.get("AGE_RANGE_EDITED")
		for (i in ageRangeList.indices) {
			if (ageRangeList[i].selected == null)
				ageRangeList[i].selected = false
		}
	}

	private fun initSeekBars() {
		// Year runs 1900–2021 and IMDb 1–10; the "0" format shows indicator values as whole
		// numbers.
		binding.sbRangeYear.setRange(1900F, 2021F)
		binding.sbRangeImdb.setRange(1F, 10F)
		binding.sbRangeImdb.setIndicatorTextDecimalFormat("0")
		binding.sbRangeYear.setIndicatorTextDecimalFormat("0")
	}

	// Genre
	private fun addGenre(position: Int) {
		// Counts the genre toward the three-genre limit; its id is recorded only when non-null.
		numberOfGenre++
		genreList[position].id?.let { genreNumber.add(it) }
	}

	// Dubbing
	private fun toggleDubbing() {
		// Turns dubbing on or off; the "dubbing" key exists in filtersMap only while dubbing is
		// on, holding "true".
		if (isOnePressedDubbed) {
			isOnePressedDubbed = false
			binding.txtDubbing.setBackgroundResource(R.drawable.rounded_button_red)
			dubbed = "yes"
			filtersMap["dubbing"] = "true"
		} else {
			isOnePressedDubbed = true
			binding.txtDubbing.setBackgroundResource(R.drawable.rounded_button_gray_dark)
			dubbed = ""
			filtersMap.remove("dubbing")
		}
	}

	// Subtitle
	private fun toggleSubtitleEnglish() {
		// First press adds code 0 and paints the button red; second press removes it and restores
		// gray.
		if (isOnePressedSubtitleEnglish) {
			isOnePressedSubtitleEnglish = false
			binding.txtSubtitleEn.setBackgroundResource(R.drawable.rounded_button_red)
			subtitleNumber.add(englishSubtitle)
		} else {
			isOnePressedSubtitleEnglish = true
			binding.txtSubtitleEn.setBackgroundResource(R.drawable.rounded_button_gray_dark)
			if (!subtitleNumber.isEmpty()) {
				// Removal works by position, taking out the first occurrence of the code.
				val n: Int = subtitleNumber.indexOf(englishSubtitle)
				subtitleNumber.removeAt(n)
			}
		}

		// Rebuilds the comma list from scratch in toggle order; e.g. Persian then English gives
		// [1, 0] and the string "1,0", and an empty list gives "".
		txtDefaultSubtitile = ""
		for (i in subtitleNumber.indices) {
			txtDefaultSubtitile = if (i == 0) {
				txtDefaultSubtitile + subtitleNumber[i]
			} else {
				"$txtDefaultSubtitile,${subtitleNumber[i]}"
			}
		}
		Log.d("TAG", "changeSubtitleFa: $txtDefaultSubtitile")
	}

	private fun toggleSubtitlePersian() {
		// Same toggle pattern as English, using code 1 and the Persian subtitle button.
		if (isOnePressedSubtitlePersian) {
			isOnePressedSubtitlePersian = false
			binding.txtSubtitleFa.setBackgroundResource(R.drawable.rounded_button_red)
			subtitleNumber.add(persianSubtitle)
		} else {
			isOnePressedSubtitlePersian = true
			binding.txtSubtitleFa.setBackgroundResource(R.drawable.rounded_button_gray_dark)
			if (!subtitleNumber.isEmpty()) {
				val n: Int = subtitleNumber.indexOf(persianSubtitle)
				subtitleNumber.removeAt(n)
			}
		}

		txtDefaultSubtitile = ""
		for (i in subtitleNumber.indices) {
			txtDefaultSubtitile = if (i == 0) {
				txtDefaultSubtitile + subtitleNumber[i]
			} else {
				"$txtDefaultSubtitile,${subtitleNumber[i]}"
			}
		}
		Log.d("TAG", "changeSubtitleFa: $txtDefaultSubtitile")
	}

	// Voice
	private fun toggleVoiceEnglish() {
		// Adds or removes voice code 0 and then rebuilds txtDefaultVoice; e.g. English then
		// Turkish gives "0,3", and deselecting English leaves "3".
		if (isOnePressedVoiceEn) {
			isOnePressedVoiceEn = false
			binding.txtVoiceEn.setBackgroundResource(R.drawable.rounded_button_red)
			voiceNumber.add(englishVoice)
		} else {
			isOnePressedVoiceEn = true
			binding.txtVoiceEn.setBackgroundResource(R.drawable.rounded_button_gray_dark)
			if (!voiceNumber.isEmpty()) {
				val n: Int = voiceNumber.indexOf(englishVoice)
				voiceNumber.removeAt(n)
			}
		}
		txtDefaultVoice = ""
		for (i in voiceNumber.indices) {
			txtDefaultVoice = if (i == 0) {
				txtDefaultVoice + voiceNumber[i]
			} else {
				"$txtDefaultVoice,${voiceNumber[i]}"
			}
		}
		Log.d("TAG", "changetxtDefaultVoice: $txtDefaultVoice")
	}

	private fun toggleVoicePersian() {
		// Adds or removes code 1 in voiceNumber and rebuilds txtDefaultVoice the same way as the
		// other voice toggles.
		if (isOnePressedVoiceFa) {
			isOnePressedVoiceFa = false
			voiceNumber.add(persianVoice)
		} else {
			isOnePressedVoiceFa = true
			if (!voiceNumber.isEmpty()) {
				val n: Int = voiceNumber.indexOf(persianVoice)
				voiceNumber.removeAt(n)
			}
		}
		txtDefaultVoice = ""
		for (i in voiceNumber.indices) {
			txtDefaultVoice = if (i == 0) {
				txtDefaultVoice + voiceNumber[i]
			} else {
				"$txtDefaultVoice,${voiceNumber[i]}"
			}
		}
		Log.d("TAG", "changetxtDefaultVoice: $txtDefaultVoice")
	}

	private fun toggleVoiceTurkish() {
		// Same toggle pattern with code 3 and the Turkish button.
		if (isOnePressedVoiceTr) {
			isOnePressedVoiceTr = false
			binding.txtVoiceTr.setBackgroundResource(R.drawable.rounded_button_red)
			voiceNumber.add(turkishVoice)
		} else {
			isOnePressedVoiceTr = true
			binding.txtVoiceTr.setBackgroundResource(R.drawable.rounded_button_gray_dark)
			if (!voiceNumber.isEmpty()) {
				val n: Int = voiceNumber.indexOf(turkishVoice)
				voiceNumber.removeAt(n)
			}
		}
		txtDefaultVoice = ""
		for (i in voiceNumber.indices) {
			txtDefaultVoice = if (i == 0) {
				txtDefaultVoice + voiceNumber[i]
			} else {
				"$txtDefaultVoice,${voiceNumber[i]}"
			}
		}
		Log.d("TAG", "changetxtDefaultVoice: $txtDefaultVoice")
	}

	// Year range
	private fun restoreYearRange() {
		// A missing bound keeps its default; e.g. only min_year "1990" saved sets the year bar to
		// 1990–2021.
		if (filtersMap["min_year"] != null)
			minYear = filtersMap["min_year"]!!
		if (filtersMap["max_year"] != null)
			maxYear = filtersMap["max_year"]!!
		binding.sbRangeYear.setProgress(minYear.toFloat(), maxYear.toFloat())
	}

	// Filters
	private fun restoreFilters() {
		// Replaces the map with the saved one, so keys the replay below does not touch, such as
		// country and age_range, carry over unchanged into the next save.
		filtersMap = Hawk.get("FILTER")

		// Genres
		if (filtersMap["genres"] != null) {
			textDefaultGenre = filtersMap["genres"]!!
			// The genre ids are rebuilt from the selected flags saved in the genre list, not
			// parsed from the string, so genreNumber and numberOfGenre match the grid.
			for (i in genreList.indices) {
				if (genreList[i].selected!!)
					addGenre(i)
			}
		}

		// Country
		if (filtersMap["country"] != null) {
			country = filtersMap["country"]!!
		}

		// Age range
		if (filtersMap["age_range"] != null) {
			age = filtersMap["age_range"]!!
		}

		// Dubbing
		if (filtersMap["dubbing"] != null && filtersMap["dubbing"].equals("true"))
			// isOnePressedDubbed starts true, so this single call turns dubbing on and rewrites
			// "dubbing" as "true".
			toggleDubbing()

		// Voices
		if (filtersMap["voices"] != null) {
			// Each code found in the string is toggled on, rebuilding txtDefaultVoice in English,
			// Persian, Turkish order; e.g. "3,0" is restored as "0,3".
			val s: String = filtersMap["voices"]!!
			if (s.contains(englishVoice.toString(), ignoreCase = true))
				toggleVoiceEnglish()
			if (s.contains(persianVoice.toString(), ignoreCase = true))
				toggleVoicePersian()
			if (s.contains(turkishVoice.toString(), ignoreCase = true))
				toggleVoiceTurkish()
		}

		// Subtitles
		if (filtersMap["subtitles"] != null) {
			// Persian is replayed before English, so a saved "0,1" comes back as "1,0"; the codes
			// are the same, only their order changes.
			val s: String = filtersMap["subtitles"]!!
			if (s.contains(persianSubtitle.toString(), ignoreCase = true))
				toggleSubtitlePersian()
			if (s.contains(englishSubtitle.toString(), ignoreCase = true))
				toggleSubtitleEnglish()
		}

		// Year range
		if (filtersMap["max_year"] != null || filtersMap["min_year"] != null)
			restoreYearRange()

		// IMDb range
		if (filtersMap["max_imdb"] != null || filtersMap["min_imdb"] != null)
			// A missing bound falls back to the full range end, 1 or 10.
			binding.sbRangeImdb.setProgress((filtersMap["min_imdb"] ?: "1").toFloat(), (filtersMap["max_imdb"] ?: "10").toFloat())
	}
	private fun setCollapsedStyle(textView: TextView, imageView: AppCompatImageView) {
		textView.setTextColor(resources.getColor(R.color.white_txt))
		imageView.setImageResource(R.drawable.ic_arrow_left)
	}

	private fun setExpandedStyle(textView: TextView, imageView: AppCompatImageView) {
		textView.setTextColor(resources.getColor(R.color.red_default))
		imageView.setImageResource(R.drawable.ic_arrow_down_red)
	}

	/**
	 * Deletes the saved filter map and the working lists from Hawk, plus several standalone keys,
	 * and empties the in-memory map.
	 */
	private fun clearFilters() {
		Hawk.delete("GENRE_LIST_SEARCH_EDITED")
		Hawk.delete("COUNTRIES_SEARCH_EDITED")
		Hawk.delete("AGE_RANGE_EDITED")
		Hawk.delete("country")
		Hawk.delete("dubbing")
		Hawk.delete("voices")
		Hawk.delete("subtitles")
		Hawk.delete("age_range")
		Hawk.delete("genres")
		Hawk.delete("max_year")
		Hawk.delete("min_year")
		Hawk.delete("min_imdb")
		Hawk.delete("FILTER")
		filtersMap.clear()
	}

	override fun onClick(view: View?) {
		when (view?.id) {
			R.id.btn_save -> {
				// Year bounds are written only when the range differs from the full 1900–2021;
				// e.g. 1990.4–2021 is stored as "1990" and "2021".
				val thumbName = binding.sbRangeYear.leftSeekBar
				val thumbImdb = binding.sbRangeYear.rightSeekBar

				if (!(thumbName.value == 1900F && thumbImdb.value == 2021F)) {
					filtersMap["min_year"] = thumbName.value.roundToInt().toString()
					filtersMap["max_year"] = thumbImdb.value.roundToInt().toString()
				}
				// The IMDb range is written the same way, when it differs from the full 1–10.
				val imdbLeft = binding.sbRangeImdb.leftSeekBar
				val imdbRight = binding.sbRangeImdb.rightSeekBar
				if (!(imdbLeft.value == 1F && imdbRight.value == 10F)) {
					filtersMap["min_imdb"] = imdbLeft.value.roundToInt().toString()
					filtersMap["max_imdb"] = imdbRight.value.roundToInt().toString()
				}
				// Voices and subtitles are always written, as an empty string when nothing is
				// selected.
				filtersMap["voices"] = txtDefaultVoice
				filtersMap["subtitles"] = txtDefaultSubtitile
				// The working lists are saved with their selected flags, which setupGenreList and
				// the other setups read on the next opening.
				Hawk.put("GENRE_LIST_SEARCH_EDITED", genreList)
				Hawk.put("COUNTRIES_SEARCH_EDITED", countriesList)
				Hawk.put("AGE_RANGE_EDITED", ageRangeList)
				Hawk.put("FILTER", filtersMap)
				setResult(RESULT_OK, Intent())
				finish()
			}
			R.id.btn_cancel -> {
				// Deletes the saved filter, then overwrites the working lists with the unedited
				// copies, so the next opening starts with nothing selected.
				clearFilters()
				copyListsForEditing()
				setResult(RESULT_CANCELED, Intent())
				finish()
			}
			R.id.txt_age -> {
				toggleExpandableLayout(binding.expandableAge)
			}
			R.id.txt_country -> {
				toggleExpandableLayout(binding.expandableCountry)
			}
			R.id.txt_year -> {
				toggleExpandableLayout(binding.expandableYear)
			}
			R.id.txt_imdb -> {
				toggleExpandableLayout(binding.expandableImdb)
			}
			R.id.txt_language -> {
				toggleExpandableLayout(binding.expandableLanguage)
			}
			R.id.txt_genre -> {
				toggleExpandableLayout(binding.expandableGenre)
			}
			R.id.txt_dubbing -> {
				toggleDubbing()
			}
			R.id.txt_voice_en -> {
				toggleVoiceEnglish()
			}
			R.id.txt_voice_fa -> {
				toggleVoicePersian()
			}
			R.id.txt_voice_tr -> {
				toggleVoiceTurkish()
			}
			R.id.txt_subtitle_en -> {
				toggleSubtitleEnglish()
			}
			R.id.txt_subtitle_fa -> {
				toggleSubtitlePersian()
			}
			// Leaves through the back action without writing anything to Hawk.
			R.id.img_view_back -> onBackPressed()
		}
	}

	/**
	 * Country selection is single-choice: tapping the selected country clears it; tapping another
	 * clears every flag and selects only that one.
	 */
	override fun onItemClick(position: Int, title: TextView) {
		if (countriesList[position].selected == true) {
			countriesList[position].selected = false
			// Deselecting drops the "country" key, so no country is sent.
			country = ""
		} else {
			// The country code must be non-null here, since `!!` throws otherwise.
			country = countriesList[position].countryCode!!

			for (i in countriesList.indices) {
				countriesList[i].selected = false
			}
			countriesList[position].selected = true
		}
		countryAdapter.notifyDataSetChanged()
		Log.d("TAG", "country: $country")
		// An empty country means none is selected, so the key is removed rather than stored as "".
		if (country == "") filtersMap.remove("country") else filtersMap["country"] = country
	}

	/**
	 * Tapping a selected genre removes it; tapping an unselected one adds it unless three are
	 * already chosen, in which case a toast is shown and nothing changes.
	 */
	override fun onGenreClick(position: Int, title: TextView) {
		if (genreList[position].selected == true) {
			numberOfGenre--
			genreList[position].selected = false
			if (!genreNumber.isEmpty()) {
				val n: Int = genreNumber.indexOf(genreList[position].id)
				genreNumber.removeAt(n)
			}
		} else {
			if (numberOfGenre > 2) {
				Toast.makeText(
					this@FilterActivity,
					"\u0641\u0642\u0637 3 \u0698\u0627\u0646\u0631 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
					Toast.LENGTH_SHORT
				).show()
			} else {
				genreList[position].selected = true
				addGenre(position)
			}
		}
		// Rebuilds the comma string from genreNumber in pick order; e.g. ids 5 then 12 give
		// "5,12", and "genres" is written even when the string is empty.
		textDefaultGenre = ""
		binding.recyclerViewGenre.adapter?.notifyDataSetChanged()
		for (i in genreNumber.indices) {
			textDefaultGenre = if (i == 0) {
				textDefaultGenre + genreNumber[i]
			} else {
				"$textDefaultGenre,${genreNumber[i]}"
			}
		}
		Log.d("TAG", "onGenreItemClickListener: $textDefaultGenre")
		filtersMap["genres"] = textDefaultGenre
	}

	/**
	 * Age range selection is single-choice, like country; the stored value is the range's id as a
	 * string.
	 */
	override fun onItemClick(position: Int) {
		if (ageRangeList[position].selected == true) {
			ageRangeList[position].selected = false
			// Deselecting drops the "age_range" key, so no age range is sent.
			age = ""
		} else {
			age = ageRangeList[position].id!!.toString()

			for (i in ageRangeList.indices) {
				ageRangeList[i].selected = false
			}
			ageRangeList[position].selected = true
		}
		ageAdapter.notifyDataSetChanged()
		Log.d("TAG", "AGE: $age")
		if (age == "") filtersMap.remove("age_range") else filtersMap["age_range"] = age
	}

	/**
	 * Opening a section collapses every section first, so at most one is expanded through header
	 * clicks; tapping an open header just collapses it.
	 */
	fun toggleExpandableLayout(expandableLayout: ExpandableLayout) {
		if (expandableLayout.isExpanded)
			expandableLayout.collapse()
		else {
			collapseAllOtherViews()
			expandableLayout.expand()
		}
	}

	private fun collapseAllOtherViews() {
		Log.d("aa", "collapseAllOtherViews: ")
		binding.expandableAge.collapse()
		binding.expandableCountry.collapse()
		binding.expandableYear.collapse()
		binding.expandableImdb.collapse()
		binding.expandableLanguage.collapse()
		binding.expandableGenre.collapse()
	}

	// Resets the editable lists to their unedited copies
	private fun copyListsForEditing() {
		// Overwrites each working list with its unedited list, which setupGenreList,
		// setupCountryList and initAgeRange read on the next opening.
		Hawk.put("GENRE_LIST_SEARCH_EDITED", Hawk.get<List<GenreListResponse>>("GENRE_LIST_SEARCH"))
		Hawk.put("COUNTRIES_SEARCH_EDITED", Hawk.get<List<CountriesResponse>>("COUNTRIES_SEARCH"))
		Hawk.put("AGE_RANGE_EDITED", Hawk.get<List<AgeRangeResponse>>("AGE_RANGE_SEARCH"))
	}

}
