/*
 * Shows the settings menu and sends each row click to a navigation action, the logout dialog, or
 * closing the activity. onViewCreated stores this view's NavController in BuyPackageFragment's
 * shared navController before wiring the listeners. Every navigation in onClick goes through that
 * shared field, so it must be set before any click arrives.
 */
package ir.telsano.tamashakhoneh.ui.setting.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.SettingMainBinding
import ir.telsano.tamashakhoneh.ui.buyPackage.fragments.BuyPackageFragment
import ir.telsano.tamashakhoneh.ui.setting.LogoutDialogFragment

class SettingMainFragment : Fragment(),
    View.OnClickListener {

    private var _binding: SettingMainBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = SettingMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Overwrites the shared controller each time this view is created, so the navigation calls
        // below use the controller found from this view.
        BuyPackageFragment.navController = Navigation.findNavController(view)
        setClickListeners()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // Each row's id selects one navigation action from this destination; a null or unknown
            // id does nothing.
            R.id.relative_layout_active_devices -> {
                BuyPackageFragment.navController.navigate(R.id.action_settingMainFragment2_to_activeDevicesFragment)
            }
            R.id.relative_layout_subtitles_setting -> {
                BuyPackageFragment.navController.navigate(R.id.action_settingMainFragment2_to_subtitleStyleFragment2)
            }

            R.id.relative_layout_edit_password -> {
                BuyPackageFragment.navController.navigate(R.id.action_settingMainFragment2_to_newPasswordFragment)
            }

            R.id.relative_layout_exit_account -> {
                showLogoutDialog()
            }
            // Back finishes the whole activity instead of popping the back stack.
            R.id.img_view_back -> {
                activity?.finish()
            }
        }

    }

    /**
     * The dialog is shown on the activity's fragment manager under the tag enterLogoutDialog.
     */
    private fun showLogoutDialog() {
        val dialog = LogoutDialogFragment()
        dialog.show(
            requireActivity().supportFragmentManager,
            "enterLogoutDialog"
        )


    }


    /**
     * Every view registered here sends its clicks to onClick, which tells them apart by view id.
     */
    private fun setClickListeners() {
        binding.activeDevicesLayout.setOnClickListener(this)
        binding.editPasswordLayout.setOnClickListener(this)
        binding.exitAccountLayout.setOnClickListener(this)
        binding.subtitlesSettingLayout.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
    }

}
