/*
 * Confirmation dialog for signing out. Yes clears the saved session and closes the hosting
 * activity, while no only dismisses the dialog. Views are looked up and wired in onViewCreated,
 * and the window is resized in onStart, once the dialog's window exists.
 */
package ir.telsano.tamashakhoneh.ui.setting

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R

class LogoutDialogFragment : DialogFragment(), View.OnClickListener {
    private lateinit var btnYes: RelativeLayout
    private lateinit var btnNo: RelativeLayout
    private fun bindViews(view: View) {
        btnYes = view.findViewById(R.id.btn_yes)
        btnNo = view.findViewById(R.id.btn_no)
    }

    private fun logout() {
        // Removes both stored entries from Hawk. Finishing the activity also removes this dialog,
        // so no dismiss call is needed here.
        Hawk.delete("TOKEN")
        Hawk.delete("USER_INFO")
        activity?.finish()

    }

    private fun setClickListeners() {
        btnYes.setOnClickListener(this)
        btnNo.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragmnet_log_out, container, false)
    }

    override fun onStart() {
        super.onStart()
        val w = dialog?.window
        dialog?.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        val size = Point()
        val display = w?.getWindowManager()?.getDefaultDisplay()
        display?.getSize(size)
        val width = size.x
        if (w != null) {
            // Width is 80% of the display width, truncated; for example, 1080 px gives 864. Height
            // keeps the window's current value, and a null height throws.
            w.setLayout(
                width.toDouble().times(0.8).toInt(),
                dialog?.window?.attributes?.height!!
            )
        }
        w?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setClickListeners()
    }

    override fun onClick(p0: View?) {
        // One listener serves both buttons and dispatches by view id, so clicks from any other
        // view do nothing.
        when (p0?.id) {
            R.id.btn_yes -> {
                logout()
            }
            R.id.btn_no -> dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
