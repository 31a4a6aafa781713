/*
 * Shows progress_view as a frameless, transparent dialog that the user cannot dismiss. onCreate
 * sets the style, and onCreateDialog builds a Dialog with that theme that ignores back presses.
 * onViewCreated clears the window background so only the layout is visible.
 */
package ir.telsano.tamashakhoneh.ui.progress

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import ir.telsano.tamashakhoneh.R

class ProgressDialogFragment : DialogFragment()
{

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		// Must run before onCreateDialog, which reads the resulting style through theme.
		setStyle(STYLE_NO_FRAME, android.R.style.Theme)
	}

	@SuppressLint("ResourceType")
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		val v = inflater.inflate(R.layout.progress_view, container, true)
		dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
		// Stops back presses and outside touches from dismissing the dialog through the fragment.
		isCancelable = false
		return v
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		val window = dialog?.window
		window?.run {
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		}

	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
	{
		// Back presses are ignored so the progress dialog cannot be dismissed
		return object : Dialog(requireContext(), theme)
		{
			override fun onBackPressed()
			{

			}
		}
	}

	/**
	 * Builds a separate fragment with an empty arguments Bundle and returns it.
	 */
	fun newInstance(): ProgressDialogFragment
	{
		val args = Bundle()
		val fragment = ProgressDialogFragment()
		fragment.arguments = args
		return fragment
	}

	override fun onDestroyView()
	{
		super.onDestroyView()

	}

}
