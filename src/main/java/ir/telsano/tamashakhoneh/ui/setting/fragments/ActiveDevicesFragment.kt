/*
 * Lists the signed-in user's active sessions and lets the user end one by tapping it. When the
 * view is created, it shows a loading dialog and fetches the sessions through the view model. It
 * then picks an icon for each session from its platform and from whether it is the current device,
 * and hands the list to the adapter. A tap stores that flag in isYou and asks the view model to
 * terminate the session. On success, ending the current device clears stored credentials and
 * restarts MainActivity, while ending any other session removes its row locally. Each result
 * branch dismisses the loading dialog.
 */
package ir.telsano.tamashakhoneh.ui.setting.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.ActiveSessionItemBinding
import ir.telsano.tamashakhoneh.binding.FragmentActiveDevicesBinding
import ir.telsano.tamashakhoneh.model2.ActiveSessionUserResponse
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import ir.telsano.tamashakhoneh.ui.setting.adapters.ActiveSessionAdapter
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActiveDevicesFragment : BaseSimpleFragment<SettingViewModel>(
    SettingViewModel::class.java
), ActiveSessionAdapter.ActiveSessionListener, View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy, so the response callbacks
     * only touch the views while the view lifecycle that observes them is alive.
     */
    private var _binding: FragmentActiveDevicesBinding? = null
    /**
     * Replaced by each successful fetch and shrunk by removeSessionAt; onSessionClick indexes it
     * with adapter positions, so it has to stay in step with the list the adapter shows.
     */
    private var activeSessionList: MutableList<ActiveSessionUserResponse> = ArrayList()
    private val activeSessionAdapter = ActiveSessionAdapter()
    /**
     * The order is android, ios, web, web tv; showSessions picks entries by these indexes rather
     * than by platform code.
     */
    private val iconList =
        intArrayOf(
            R.drawable.ic_android,
            R.drawable.ic_ios,
            R.drawable.ic_web,
            R.drawable.ic_web_tv
        )
    /**
     * White variants in the same order as iconList, used for the row of the current device.
     */
    private val iconWhiteList = intArrayOf(
        R.drawable.ic_android_white,
        R.drawable.ic_ios_white,
        R.drawable.ic_web_white,
        R.drawable.ic_web_tv_white
    )
    /**
     * Written by onSessionClick just before deleteSession and read only when the terminate
     * response arrives, so a second tap before that response overwrites it.
     */
    private var isYou = false

    /**
     * Platform codes map to icon indexes as 0→web (2), 1→android (0), 2→ios (1), and 3 or 4→web tv
     * (3). For example, a current-device session with platform 2 gets iconWhiteList[1]. A null
     * platform or a code outside 0..4 leaves the icon untouched.
     */
    private fun showSessions(activeSessionList: MutableList<ActiveSessionUserResponse>) {
        for (i in activeSessionList.indices) { // icon set
            // isYou is nullable, so a null flag is treated as not the current device.
            if (activeSessionList[i].isYou == true) {
                when (activeSessionList[i].platform) {
                    0 -> activeSessionList[i].icon = iconWhiteList[2]
                    1 -> activeSessionList[i].icon = iconWhiteList[0]
                    2 -> activeSessionList[i].icon = iconWhiteList[1]
                    3, 4 -> activeSessionList[i].icon = iconWhiteList[3]
                }
            } else {
                when (activeSessionList[i].platform) {
                    0 -> activeSessionList[i].icon = iconList[2]
                    1 -> activeSessionList[i].icon = iconList[0]
                    2 -> activeSessionList[i].icon = iconList[1]
                    3, 4 -> activeSessionList[i].icon = iconList[3]
                }
            }
        }

        val layoutManager = LinearLayoutManager(requireActivity())
        getBinding().activeSessionsRecycler.layoutManager = layoutManager
        getBinding().activeSessionsRecycler.addItemDecoration(SpaceItemDecoration(1, 0))
        activeSessionAdapter.setListener(this)
        getBinding().activeSessionsRecycler.itemAnimator = DefaultItemAnimator()
        getBinding().activeSessionsRecycler.adapter = activeSessionAdapter
        activeSessionAdapter.submitList(activeSessionList)
        // Closes the dialog opened in onViewCreated once the list is bound.
        AppUtils.dismissLoadingDialog(requireActivity())
    }

    /**
     * The id!! throws when the session has no id. The position must be the row's index at tap
     * time, because removeSessionAt uses it unchanged.
     */
    private fun deleteSession(id: Int?, position: Int) {
        CoroutineScope(coroutineContext).launch {
            // Observed with viewLifecycleOwner, so the callback stops once the fragment's view is
            // destroyed.
            viewModel.terminateDevice(id!!).observe(viewLifecycleOwner) { response ->
                when (response) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            // Delete item success
                            if (response.body.status) {
                                // Reads the flag as it stands when the response arrives, not when
                                // the request was made.
                                if (isYou) {
                                    AppUtils.showToast(requireActivity(), response.body.message.toString())
                                    // Clear token
                                    Hawk.delete("TOKEN")
                                    Hawk.delete("USER_INFO")
                                    val intent =
                                        Intent(requireActivity(), MainActivity::class.java)
                                    startActivity(intent)
                                    activity?.finish()
                                } else {
                                    AppUtils.showToast(requireActivity(), response.body.message.toString())
                                    // Only a session on another device is removed from the visible
                                    // list.
                                    removeSessionAt(position)
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // Passes the HTTP status code and the error body's message to the shared
                        // handler.
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.handleError(
                                response.response.code(),
                                response.bodyError.message.toString(),
                                requireActivity()
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val message =
                                AppUtils.getErrorMessage(
                                    response.exception,
                                    requireActivity()
                                )
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the sessions and routes each result. Only a successful response whose status is true
     * reaches showSessions.
     */
    private fun getActiveSession() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchSettings().observe(viewLifecycleOwner) { response ->
                when (response) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (response.body.status) {
                                // The data is cast to a mutable list because removeSessionAt later
                                // removes from it.
                                activeSessionList =
                                    response.body.data as MutableList<ActiveSessionUserResponse>
                                showSessions(activeSessionList)
                            } else {
                                // If the server reports failure, the list stays as it was and the
                                // server's message is shown.
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(
                                    requireActivity(),
                                    response.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.handleError(
                                response.response.code(),
                                response.bodyError.message.toString(),
                                requireActivity()
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val message =
                                AppUtils.getErrorMessage(
                                    response.exception,
                                    requireActivity()
                                )
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * The binding exists only from onCreateView until onDestroyView; outside that window the !!
     * throws.
     */
    private fun getBinding(): FragmentActiveDevicesBinding {
        return _binding!!
    }

    /**
     * Removes the entry from the backing list first, because the adapter notifications that follow
     * describe the list after the removal. The list is then resubmitted, and the view scrolls to
     * the index now held by the following row.
     */
    private fun removeSessionAt(position: Int) {
        activeSessionList.removeAt(position)
        activeSessionAdapter.notifyItemRemoved(position)
        activeSessionAdapter.notifyDataSetChanged()
        activeSessionAdapter.submitList(activeSessionList) // set item
        getBinding().activeSessionsRecycler.smoothScrollToPosition(position)
    }

    /**
     * Only the back image gets a listener, and onClick handles it by view id.
     */
    private fun setupClickListeners() {
        getBinding().backImage.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached to the container here because the fragment manager attaches
        // the returned root.
        _binding = FragmentActiveDevicesBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog shown here is dismissed by showSessions or by one of the fetch result
        // branches.
        AppUtils.showLoadingDialog(requireActivity())
        getActiveSession()
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared again in onDestroy in case that runs without a preceding onDestroyView.
        _binding = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Any other view id is ignored.
            R.id.img_view_back -> activity?.onBackPressed()
        }
    }

    /**
     * Both branches call deleteSession with the same arguments and differ only in the isYou flag
     * they set. The loading dialog is shown before the request, and deleteSession's result
     * branches dismiss it.
     */
    override fun onSessionClick(
        position: Int,
        binding: ActiveSessionItemBinding
    ) {
        AppUtils.showLoadingDialog(requireActivity())
        if (activeSessionList[position].isYou == true) {
            isYou = true
            deleteSession(activeSessionList[position].id, position)
        } else {
            isYou = false
            deleteSession(activeSessionList[position].id, position)
        }
    }
}
