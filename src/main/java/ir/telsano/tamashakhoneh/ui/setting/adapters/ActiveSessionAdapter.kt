/*
 * Shows the user's active sessions as rows, each with its IP, platform icon, platform name and a
 * delete area. The host must call setListener before the list is first bound. The context is taken
 * from the parent when a holder is created, so it is set before any bind. A tap on the delete area
 * goes back through ActiveSessionListener with the row's current adapter position and its binding.
 * ListAdapter diffs each new list by session id.
 */
package ir.telsano.tamashakhoneh.ui.setting.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.ActiveSessionItemBinding
import ir.telsano.tamashakhoneh.model2.ActiveSessionUserResponse
import ir.telsano.tamashakhoneh.utils.AppUtils

class ActiveSessionAdapter :
        ListAdapter<ActiveSessionUserResponse, ActiveSessionAdapter.ActiveSessionViewHolder>(COMMENT_COMPARATOR) {
    @set:JvmName("setListener1")
    lateinit var listener: ActiveSessionListener
    lateinit var context: Context
    override fun onBindViewHolder(holder: ActiveSessionViewHolder, position: Int) {
        val item = getItem(position)
        // The holder is kept out of the recycled pool so that a row styled red for the current
        // session is not reused for another item. The styling below has no branch that puts the
        // default colours back.
        holder.setIsRecyclable(false)
        if (item != null) {
            holder.bind(item, listener, position, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveSessionViewHolder {
        val binding = ActiveSessionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return ActiveSessionViewHolder(binding)
    }

    fun setListener(mListener: ActiveSessionListener) {
        listener = mListener
    }

    class ActiveSessionViewHolder(private val binding: ActiveSessionItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(
                item: ActiveSessionUserResponse,
                listener: ActiveSessionListener,
                position: Int,
                context: Context
        ) {

            binding.deleteLayout.setOnClickListener {
                // The position is read at click time, not at bind time. A tap on a row removed
                // since is ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onSessionClick(bindingAdapterPosition, binding)
            }
            binding.apply {
                ipText.text = item.userIp
                item.icon?.let { typeImage.setBackgroundResource(it) }
                // platform must be non-null here, because the !! throws a NullPointerException
                // before the name is set.
                nameText.text = AppUtils.getPlatformName(item.platform!!)
                // isYou is nullable, so both null and false leave the default colours.
                if (item.isYou == true) {
                    contentLayout.setBackgroundResource(R.color.red_default)
                    deleteLayout.setBackgroundResource(R.color.red_second)
                    nameText.setTextColor(context.resources.getColor(R.color.white))
                    ipText.setTextColor(context.resources.getColor(R.color.white))
                }
            }
        }
    }

    companion object {
        private val COMMENT_COMPARATOR = object :
                DiffUtil.ItemCallback<ActiveSessionUserResponse>() {
            override fun areItemsTheSame(
                    oldItem: ActiveSessionUserResponse,
                    newItem: ActiveSessionUserResponse
            ): Boolean {
                // Sessions are matched by id, so a session whose other fields change keeps its row
                // and is redrawn in place rather than removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                    oldItem: ActiveSessionUserResponse,
                    newItem: ActiveSessionUserResponse
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    interface ActiveSessionListener {
        fun onSessionClick(position: Int, binding: ActiveSessionItemBinding)
    }
}
