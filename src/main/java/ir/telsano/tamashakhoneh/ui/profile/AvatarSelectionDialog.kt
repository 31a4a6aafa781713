/*
 * Shows a full-width dialog of avatars and reports the one tapped. Callers pass the list through
 * setAvatars and a listener through setCallback before the view is created. onViewCreated then
 * builds the adapter with this dialog as click listener, so a tap runs from AvatarViewHolder
 * through onItemClick to the callback.
 */
package ir.telsano.tamashakhoneh.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.DialogAvatarSelectionBinding
import ir.telsano.tamashakhoneh.model2.GroupItem
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration

class AvatarSelectionDialog() : DialogFragment(), AvatarViewHolder.OnItemClickListener {

    private var _binding: DialogAvatarSelectionBinding? = null

    private val requireBinding get() = _binding!!
    private lateinit var recycler_avatars: RecyclerView
    private var avatars: List<GroupItem>? = null
    private var callback: OnAvatarPickedListener? = null
    interface OnAvatarPickedListener {
        fun onAvatarPicked(avatar: GroupItem)
    }
    /**
     * Runs the interface's empty default, then passes on the tapped item; with no callback set the
     * tap does nothing and the dialog stays open.
     */
    override fun onItemClick(position: Int, list: List<GroupItem>) {
        super.onItemClick(position, list)
        callback?.onAvatarPicked(list[position])
    }

    fun setAvatars(avatars: List<GroupItem>) {
        this.avatars = avatars
    }
    fun setCallback(callback : OnAvatarPickedListener?){
        this.callback = callback
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAvatarSelectionBinding.inflate(inflater, container, false)
        // Requesting the no-title feature must come before the dialog's content is set, so it
        // happens here, not in onStart.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawableResource(R.color.black)

        return requireBinding.root
    }


    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            // Copies the current window attributes, then widens the window to the parent and lets
            // the height wrap the list.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog!!.window!!.attributes)
            lp.width = width
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog!!.window!!.attributes = lp
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If setAvatars was never called the adapter is null and the recycler shows nothing.
        val adapter = avatars?.let { AvatarAdapter(it, this) }
        requireBinding.recyclerAvatars.addItemDecoration(SpaceItemDecoration(30, 30))
        requireBinding.recyclerAvatars!!.adapter = adapter
        requireBinding.relativeBack.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
