/*
 * Shows the replies of one comment, binding each reply's avatar, name, time, text, score and like
 * state into its row. The parent comment's view holder creates this adapter and must call
 * setListener before any row is bound. Each reply carries a parentPosition, stamped by the parent,
 * and every tap reports the reply's own position together with that parentPosition. A reply
 * without a parentPosition ignores taps.
 */
package ir.telsano.tamashakhoneh.ui.comment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.SubCommentListItemBinding
import ir.telsano.tamashakhoneh.model2.CommentsResponse
import ir.telsano.tamashakhoneh.utils.AppUtils

class SubCommentAdapter :
    ListAdapter<CommentsResponse, SubCommentAdapter.SubCommentViewHolder>(COMMENT_COMPARATOR) {


    /**
     * Late-initialized with no default: reading it in onBindViewHolder before setListener has been
     * called throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: SubCommentListener
    /**
     * Captured from the parent in onCreateViewHolder and handed to bind for every row.
     */
    lateinit var context: Context

    override fun onBindViewHolder(holder: SubCommentViewHolder, position: Int) {
        val item = getItem(position)
        // Keeps each reply holder out of the recycled pool, so its views and click handlers stay
        // bound to the reply it first showed.
        holder.setIsRecyclable(false)
        item?.let { holder.bind(item, listener, position, context) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCommentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SubCommentListItemBinding.inflate(layoutInflater, parent, false)
        context = parent.context
        // The holder gets no listener here; it receives one through bind.
        return SubCommentViewHolder(binding)
    }

    fun setListener(mListener: SubCommentListener) {
        listener = mListener
    }

    class SubCommentViewHolder(private val binding: SubCommentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: CommentsResponse,
            listener: SubCommentListener,
            position: Int,
            context: Context
        ) {
            // The reply's avatar must be non-null; the non-null assertion throws otherwise.
            AppUtils.loadImage(item.avatar!!, binding.imgViewSubAvatar)
            binding.txtViewSubNameComment.text = item.displayName
            binding.txtViewSubTimeComment.text = item.createdDate
            binding.txtViewSubComment.text = item.comment
            binding.txtViewSubLikeCount.text = item.score.toString()
            // A null isOwner counts as false and leaves the delete icon hidden, and only an
            // isSpoil of 1 shows the spoiler layer.
            if (item.isOwner == true) binding.imgViewSubDelete.visibility = View.VISIBLE
            if (item.isSpoil == 1) binding.relativeLayoutSpoil.visibility = View.VISIBLE

            binding.imgViewSubDelete.setOnClickListener {
                // The parentPosition is read at tap time. Example: tapping delete on the reply at
                // position 2 under the comment at position 5 calls onSubCommentDelete(2, 5).
                item.parentPosition?.let { parentPosition ->
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onSubCommentDelete(bindingAdapterPosition, parentPosition)
                }
            }

            // The reply's binding goes with the event so the receiver can update this row's icons
            // and count.
            binding.imgViewSubLikeUnselected.setOnClickListener {
                item.parentPosition?.let { parentPosition ->
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onSubCommentLike(
                        bindingAdapterPosition, binding,
                        parentPosition
                    )
                }
            }
            binding.imgViewSubLikeSelected.setOnClickListener {
                item.parentPosition?.let { parentPosition ->
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onSubCommentUnlike(
                        bindingAdapterPosition, binding,
                        parentPosition
                    )
                }
            }


            // yourScore 1 shows the selected icon, whose tap sends onSubCommentUnlike; any other
            // value shows the unselected icon, whose tap sends onSubCommentLike.
            if (item.yourScore == 1) {
                binding.imgViewSubLikeSelected.visibility = View.VISIBLE
                binding.imgViewSubLikeUnselected.visibility = View.INVISIBLE
            } else {
                binding.imgViewSubLikeSelected.visibility = View.INVISIBLE
                binding.imgViewSubLikeUnselected.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Implemented by CommentAdapter.CommentViewHolder. The position argument is the reply's index
     * in this list, and parentPosition is the comment's index in the outer list.
     */
    interface SubCommentListener {
        fun onSubCommentLike(
            position: Int,
            binding: SubCommentListItemBinding,
            parentPosition: Int
        )

        fun onSubCommentUnlike(
            position: Int,
            binding: SubCommentListItemBinding,
            parentPosition: Int
        )

        fun onSubCommentDelete(position: Int, parentPosition: Int)
    }

    companion object {
        /**
         * Replies match by id, and a matched reply is rebound when == finds the old and new
         * objects different.
         */
        private val COMMENT_COMPARATOR = object : DiffUtil.ItemCallback<CommentsResponse>() {
            override fun areItemsTheSame(
                oldItem: CommentsResponse,
                newItem: CommentsResponse
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CommentsResponse,
                newItem: CommentsResponse
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

}
