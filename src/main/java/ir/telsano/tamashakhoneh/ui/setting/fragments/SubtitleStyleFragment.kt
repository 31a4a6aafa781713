/*
 * Shows and saves a user's subtitle size and color style, with a live preview. onViewCreated opens
 * a loading dialog and fetches the profile, which is stored before the subtitle options are
 * fetched; only then does applySubtitles build both lists and preselect the profile's saved
 * choices. Clicks on the lists update the preview, the selected flags and the two position fields,
 * and the save button sends those positions back. Each network call tells Ok, Error and
 * ExceptionResult apart and reports failures by toast or snackbar.
 */
package ir.telsano.tamashakhoneh.ui.setting.fragments

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.RadioButtonListItemBinding
import ir.telsano.tamashakhoneh.binding.SubtitlesStyleBinding
import ir.telsano.tamashakhoneh.data.request.ConfigSubtitle
import ir.telsano.tamashakhoneh.data.request.ConfigSubtitleBody
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.SubtitlesResponse
import ir.telsano.tamashakhoneh.ui.setting.adapters.RadioButtonAdapter
import ir.telsano.tamashakhoneh.ui.setting.adapters.SubtitleRadioAdapter
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the click listener for both option lists and for its own buttons, so every user action
 * comes back to a method of this class.
 */
class SubtitleStyleFragment :
    BaseSimpleFragment<SettingViewModel>(SettingViewModel::class.java),
    RadioButtonAdapter.RadioButtonListener, SubtitleRadioAdapter.SubtitleListener, View.OnClickListener {

    private var _binding: SubtitlesStyleBinding? = null
    /**
     * This throws whenever _binding is null, which is before onCreateView and after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    /**
     * Set in loadUserData before loadSubtitles runs, because applyFontSizes and applyTextStyles
     * read its configSubtitle to preselect options.
     */
    private lateinit var userInfoResponse: AuthUserResponse
    /**
     * Assigned only after the subtitle config call succeeds; the click handlers read it, so they
     * rely on the lists having been built from it.
     */
    private lateinit var subtitlesResponse: SubtitlesResponse
    /**
     * Backs fontSizeRecycler; the items it shows are the subtitleSize entries of
     * subtitlesResponse, so changing their selected flags and calling notifyDataSetChanged redraws
     * the choice.
     */
    private val subtitlesFontAdapter = RadioButtonAdapter()
    private val subtitlesStyleAdapter = SubtitleRadioAdapter()
    /**
     * Indexes into subtitleStyle and subtitleSize, sent as strings on save; they stay 0 unless the
     * profile matches an index or the user clicks.
     */
    private var defaultStylePosition: Int = 0
    private var defaultSizePosition: Int = 0
    /**
     * Filled in subtitleStyle order by applyTextStyles, so index i holds the parsed background
     * color of style i for onSubtitleClick to reuse.
     */
    private val textBackgroundColorList: MutableList<String> = mutableListOf()
    private val textColorList: MutableList<String> = mutableListOf()

    override fun onCreateView(i: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SubtitlesStyleBinding.inflate(i, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog stays open across both chained fetches and is dismissed on success in
        // loadSubtitles or on any failure path.
        AppUtils.showLoadingDialog(requireActivity())
        loadUserData()

        binding.saveSubtitlesButton.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
    }

    /**
     * Fetches the profile, and only on a true status goes on to loadSubtitles; a false status
     * shows the server message, and errors show a retry snackbar.
     */
    private fun loadUserData() {
        CoroutineScope(coroutineContext).launch {
            // Observing with viewLifecycleOwner ties the callback to the view, so it stops once
            // onDestroyView has cleared the binding.
            viewModel.fetchProfile().observe(viewLifecycleOwner) { result ->

                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            when (result.body.status) {
                                true -> {
                                    // The data is asserted non-null, so a true status with no data
                                    // throws here.
                                    userInfoResponse = result.body.data!!
                                    loadSubtitles()
                                }
                                else -> {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                    Toast.makeText(
                                        requireActivity(),
                                        result.body.message,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        showSnackbar(result.bodyError.data.toString(), binding.root)
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        showSnackbar(
                            AppUtils.getErrorMessage(result.exception, requireActivity()),
                            binding.root
                        )
                    }
                }

            }
        }
    }

    /**
     * Handles a size pick: position 0, 1 and 2 set the preview to 12, 14 and 16 sp; any other
     * position keeps the current size but is still marked selected and saved.
     */
    override fun onRadioClick(position: Int, itemBinding: RadioButtonListItemBinding) {

        defaultSizePosition = position
        when (position) {
            0 -> binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

            1 -> binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            2 -> binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        }
        // Clears every flag first so that exactly one size shows as selected after the next line.
        for (i in subtitlesResponse.subtitleSize!!.indices) {
            subtitlesResponse.subtitleSize!![i].selected = false
        }
        subtitlesResponse.subtitleSize!![position].selected = true
        subtitlesFontAdapter.notifyDataSetChanged()

    }

    /**
     * Second step of the startup chain; reached only from a successful profile fetch, so
     * userInfoResponse is set when applySubtitles reads it.
     */
    private fun loadSubtitles() {

        CoroutineScope(coroutineContext).launch {
            viewModel.fetchSubtitleConfig().observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            when (result.body.status) {
                                true -> {
                                    subtitlesResponse = result.body.data!!
                                    // The lists are built before the dialog is dismissed, so the
                                    // user sees preselected options once it closes.
                                    applySubtitles(subtitlesResponse)
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                }
                                else -> {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                    Toast.makeText(
                                        requireActivity(),
                                        result.body.message,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        showSnackbar(result.bodyError.data.toString(), binding.root)
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        showSnackbar(
                            AppUtils.getErrorMessage(result.exception, requireActivity()),
                            binding.root
                        )
                    }
                }

            }
        }
    }

    /**
     * Sends the chosen size and style indexes, e.g. size 1 and style 3 become the strings "1" and
     * "3" in a ConfigSubtitle serialized by GsonUtils.
     */
    private fun updateSubtitleSettings() {

        val body = GsonUtils.toJson(
            ConfigSubtitleBody(
                ConfigSubtitle(
                    defaultSizePosition.toString(),
                    defaultStylePosition.toString()
                )
            )
        )
        CoroutineScope(coroutineContext).launch {
            viewModel.updateSubtitleConfig(body).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            when (result.body.status) {
                                true -> {
                                    AppUtils.showToast(
                                        requireActivity(),
                                        "تنظیمات زیرنویس با موفقیت ثبت شد"
                                    )
                                    // On a successful save the screen closes itself by the same
                                    // back action as the back image.
                                    activity?.onBackPressed()
                                }
                                else -> {
                                    Toast.makeText(
                                        requireActivity(),
                                        result.body.message,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // Save failures use toasts, not the retry snackbar, because that
                        // snackbar's action reruns the loading chain rather than the save.
                        AppUtils.showToast(requireActivity(), result.bodyError.data.toString())
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.showToast(
                            requireActivity(),
                            AppUtils.getErrorMessage(result.exception, requireActivity())
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles a style pick by reading the colors parsed in applyTextStyles at the same position;
     * positions 0 to 3 update the preview, others only change the selection.
     */
    override fun onSubtitleClick(position: Int, itemBinding: RadioButtonListItemBinding) {

        defaultStylePosition = position
        when (position) {
            0 -> {
                binding.subtitleText.setTextColor(Color.parseColor(textColorList[position]))
                binding.subtitleText.setBackgroundColor(Color.parseColor(textBackgroundColorList[position]))
            }
            1 -> {
                binding.subtitleText.setTextColor(Color.parseColor(textColorList[position]))
                binding.subtitleText.setBackgroundColor(Color.parseColor(textBackgroundColorList[position]))

            }
            2 -> {
                binding.subtitleText.setTextColor(Color.parseColor(textColorList[position]))
                binding.subtitleText.setBackgroundColor(Color.parseColor(textBackgroundColorList[position]))

            }
            3 -> {
                binding.subtitleText.setTextColor(Color.parseColor(textColorList[position]))
                binding.subtitleText.setBackgroundColor(Color.parseColor(textBackgroundColorList[position]))

            }
        }
        // Resets all selected flags so only the clicked style stays highlighted after
        // notifyDataSetChanged.
        for (i in subtitlesResponse.subtitleStyle!!.indices) {
            subtitlesResponse.subtitleStyle!![i].selected = false
        }
        subtitlesResponse.subtitleStyle!![position].selected = true
        subtitlesStyleAdapter.notifyDataSetChanged()

    }

    // Parses "(r, g, b, a)" components (alpha 0..1) into a hex color string
    private fun parseColor(color: String): String {

        // Strips the outer parentheses and all spaces, e.g. "(255, 0, 0, 0.5)" becomes
        // "255,0,0,0.5".
        val vColor = color.removeSurrounding("(", ")").replace(" ", "")
        // Needs at least four parts; fewer throws IndexOutOfBounds and a non-numeric part throws
        // NumberFormatException.
        val colors: List<String> = vColor.split(",")
        // Alpha is passed first, scaled from 0..1 to 0..255 and truncated: 0.5 gives 127.5, then
        // 127, so the call receives 127, 255, 0, 0.
        return AppUtils.toHexColor(
            colors[3].toDouble().times(255).toInt(),
            colors[0].toInt(),
            colors[1].toInt(),
            colors[2].toInt()
        )
    }

    /**
     * Order matters only in that both read userInfoResponse; each fills its own list and preview
     * property.
     */
    private fun applySubtitles(subtitlesResponse: SubtitlesResponse) {
        applyFontSizes(subtitlesResponse)
        applyTextStyles(subtitlesResponse)
    }

    private fun applyTextStyles(subtitlesResponse: SubtitlesResponse) {
        for (i in subtitlesResponse.subtitleStyle!!.indices) {

            // The parsed value is stored on the item for the adapter and also appended to
            // textColorList for the click handler.
            subtitlesResponse.subtitleStyle!![i].textColor = parseColor(subtitlesResponse.subtitleStyle!![i].color!!)
            textColorList.add(parseColor(subtitlesResponse.subtitleStyle!![i].color!!))
            subtitlesResponse.subtitleStyle!![i].backGroundTextColor =
                parseColor(subtitlesResponse.subtitleStyle!![i].backgroundColor!!)
            textBackgroundColorList.add(parseColor(subtitlesResponse.subtitleStyle!![i].backgroundColor!!))
            // Matches the profile's stored style string against the index as decimal text, e.g.
            // "2" selects i = 2; a null config or no match leaves every item unselected and
            // defaultStylePosition at 0.
            if (userInfoResponse.configSubtitle?.style == i.toString()) {
                subtitlesResponse.subtitleStyle!![i].selected = true
                defaultStylePosition = i
                when (i) {
                    0 -> {
                        binding.subtitleText.setTextColor(Color.parseColor(textColorList[i]))
                        binding.subtitleText.setBackgroundColor(Color.parseColor(textBackgroundColorList[i]))
                    }
                    1 -> {
                        binding.subtitleText.setTextColor(Color.parseColor(textColorList[i]))
                        binding.subtitleText.setBackgroundColor(Color.parseColor(textBackgroundColorList[i]))
                    }
                    2 -> {
                        binding.subtitleText.setTextColor(Color.parseColor(textColorList[i]))
                        binding.subtitleText.setBackgroundColor(Color.parseColor(textBackgroundColorList[i]))
                    }
                    3 -> {
                        binding.subtitleText.setTextColor(Color.parseColor(textColorList[i]))
                        binding.subtitleText.setBackgroundColor(Color.parseColor(textBackgroundColorList[i]))
                    }
                }
            }

        }
        // Styles are laid out two per row, with a 30 by 30 SpaceItemDecoration between items.
        binding.typeShownRecycler.layoutManager = GridLayoutManager(context, 2)
        subtitlesStyleAdapter.listener = this
        binding.typeShownRecycler.itemAnimator = DefaultItemAnimator()
        binding.typeShownRecycler.adapter = subtitlesStyleAdapter
        binding.typeShownRecycler.addItemDecoration(SpaceItemDecoration(30, 30))
        // Gives every style item the same fixed label, so the items differ only by their colors.
        for (i in 0 until subtitlesResponse.subtitleStyle!!.size) {
            subtitlesResponse.subtitleStyle!![i].name = "نمونه"
        }
        subtitlesStyleAdapter.submitList(subtitlesResponse.subtitleStyle)

    }

    /**
     * Labels the first three sizes with fixed names, keeps any later item's own name, and
     * preselects the entry whose index matches the profile's size string.
     */
    private fun applyFontSizes(subtitlesResponse: SubtitlesResponse) {

        for (i in subtitlesResponse.subtitleSize!!.indices) {
            when (i) {
                0 -> subtitlesResponse.subtitleSize!![i].name = "کوچک"
                1 -> subtitlesResponse.subtitleSize!![i].name = "متوسط"
                2 -> subtitlesResponse.subtitleSize!![i].name = "بزرگ"
            }

            // As with styles, "1" in the profile selects i = 1 and previews 14 sp; with no match
            // the preview keeps its layout size.
            if (userInfoResponse.configSubtitle?.size == i.toString()) {

                subtitlesResponse.subtitleSize!![i].selected = true
                defaultSizePosition = i
                when (i) {

                    0 -> binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    1 -> binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    2 -> binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
            }
        }
        // Sizes are shown in one horizontal row.
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.fontSizeRecycler.layoutManager = layoutManager
        subtitlesFontAdapter.listener = this
        binding.fontSizeRecycler.itemAnimator = DefaultItemAnimator()
        binding.fontSizeRecycler.adapter = subtitlesFontAdapter
        subtitlesFontAdapter.submitList(subtitlesResponse.subtitleSize)

    }

    /**
     * The snackbar stays until dismissed and its action restarts from loadUserData, so a retry
     * repeats both the profile and the subtitle fetches.
     */
    private fun showSnackbar(message: String, view: View) {
        val snackbar = Snackbar
            .make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.yellow_default
            )
        )
        snackbar.setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        snackbar.setAction(
            "تلاش دوباره",
            View.OnClickListener {
                loadUserData()
            }
        )
        snackbar.show()
    }

    /**
     * Dropping the binding here makes the binding getter throw if a late callback touches the view
     * after destruction.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Dispatches by view id: the save id sends the settings and the back id pops the screen; any
     * other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save_subtitles -> updateSubtitleSettings()
            R.id.img_view_back -> activity?.onBackPressed()
        }
    }
}
