/*
 * Shows a list of top-level comments, each row holding its own nested list of replies drawn by a
 * SubCommentAdapter. Lists handed to submitList are diffed with COMMENT_COMPARATOR, and each bound
 * row fills its views, stamps its replies with the row's position and passes them to the row's
 * reply adapter. Taps on a comment row go straight to the CommentListener with the row position
 * and binding. Reply taps go first to the row's view holder, which acts as the SubCommentListener,
 * adds the parent row's binding and forwards them to the same CommentListener. The context is
 * captured in onCreateViewHolder and read in bind, so a holder must be created before any row is
 * bound.
 */
package ir.telsano.tamashakhoneh.ui.comment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.CommentListItemBinding
import ir.telsano.tamashakhoneh.binding.SubCommentListItemBinding
import ir.telsano.tamashakhoneh.model2.CommentsResponse
import ir.telsano.tamashakhoneh.ui.comment.adapter.SubCommentAdapter.SubCommentListener
import ir.telsano.tamashakhoneh.utils.AppUtils

class CommentAdapter(private var listener: CommentListener) :
    ListAdapter<CommentsResponse, CommentAdapter.CommentViewHolder>(COMMENT_COMPARATOR) {

    /**
     * Overwritten by every onCreateViewHolder call with the parent's context, and read by bind to
     * build each reply list's layout manager.
     */
    lateinit var context: Context

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val item = getItem(position)
        // Keeps this holder out of the recycled pool, so its views, click handlers and nested
        // reply adapter stay with it rather than being handed to another position.
        holder.setIsRecyclable(false)
        item?.let { holder.bind(item, listener, position, context) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CommentListItemBinding.inflate(layoutInflater, parent, false)
        context = parent.context
        // The holder keeps this listener for forwarding reply events, while row taps use the
        // listener passed to bind.
        return CommentViewHolder(binding, listener)
    }

    /**
     * Row taps pick up the new listener at their next bind, but holders already created keep
     * forwarding reply events to the listener they were built with.
     */
    fun setListener(mListener: CommentListener) {
        listener = mListener
    }

    /**
     * Implements SubCommentListener so that reply events from its nested adapter come back here
     * first, where the parent row's binding is added before they go to the CommentListener.
     */
    class CommentViewHolder(
        private val binding: CommentListItemBinding,
        private var listener: CommentListener
    ) : RecyclerView.ViewHolder(binding.root), SubCommentListener {

        /**
         * One reply adapter per holder, created once and reused by every bind of this holder
         * through submitList.
         */
        private val subCommentAdapter = SubCommentAdapter()
        override fun onSubCommentLike(
            position: Int,
            subBinding: SubCommentListItemBinding,
            parentPosition: Int
        ) {
            // Sends both the parent row's binding and the tapped reply's binding, so the receiver
            // can change views in either.
            listener.onSubCommentLike(position, binding, subBinding, parentPosition)
        }

        override fun onSubCommentUnlike(
            position: Int,
            subBinding: SubCommentListItemBinding,
            parentPosition: Int
        ) {
            listener.onSubCommentUnlike(position, binding, subBinding, parentPosition)
        }

        override fun onSubCommentDelete(position: Int, parentPosition: Int) {
            listener.onSubCommentDelete(position, binding, parentPosition)
        }

        fun bind(
            item: CommentsResponse,
            listener: CommentListener,
            position: Int,
            context: Context
        ) {
            // Only a value of 1 shows the spoiler layer; other values leave its visibility as the
            // layout set it.
            if (item.isSpoil == 1)
                binding.spoilLayout.visibility = View.VISIBLE
            // A new layout manager and item animator are attached on every bind.
            binding.replyRecycler.layoutManager = LinearLayoutManager(context)
            binding.replyRecycler.itemAnimator = DefaultItemAnimator()
            binding.replyRecycler.adapter = subCommentAdapter
            subCommentAdapter.setListener(this)

            // Each reply remembers the position of the comment it belongs to
            for (i in item.replies?.indices!!) {
                item.replies!![i].parentPosition = position
            }
            // The loop above throws if replies is null, so it must be non-null here. Example: a
            // comment bound at position 3 gives each reply parentPosition 3, which reply taps
            // later pass back as parentPosition.
            subCommentAdapter.submitList(item.replies)

            // The avatar must be non-null; the non-null assertion throws otherwise.
            AppUtils.loadImage(item.avatar!!, binding.avatarImage)
            binding.nameText.text = item.displayName
            binding.timeCommentText.text = item.createdDate
            binding.commentText.text = item.comment
            binding.likeCountText.text = item.score.toString()
            binding.replyCountText.text = item.totalReplies.toString()
            // Comparing with true treats a null isOwner like false, leaving the delete icon
            // hidden.
            if (item.isOwner == true) binding.deleteImage.visibility = View.VISIBLE
            // The connecting line shows only when there is at least one reply; INVISIBLE still
            // keeps its space in the layout.
            if (item.replies.isNullOrEmpty())
                binding.lineImage.visibility = View.INVISIBLE
            else
                binding.lineImage.visibility = View.VISIBLE


            // Handlers read bindingAdapterPosition at click time, so they follow later moves. A tap
            // while the row is being removed is ignored.
            binding.likeUnselectedImage.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onLikeClick(bindingAdapterPosition, binding)
            }
            binding.likeSelectedImage.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onUnlikeClick(bindingAdapterPosition, binding)
            }
            binding.replyImage.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onReplyClick(bindingAdapterPosition, binding)
            }
            binding.deleteImage.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onDeleteClick(bindingAdapterPosition, binding)
            }
            binding.readingButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onAvatarClick(bindingAdapterPosition, binding)
            }

            // Exactly one like icon is visible: yourScore 1 shows the selected icon, whose tap
            // unlikes, and any other value, including null, shows the unselected icon, whose tap
            // likes.
            if (item.yourScore == 1) {
                binding.likeSelectedImage.visibility = View.VISIBLE
                binding.likeUnselectedImage.visibility = View.INVISIBLE
            } else {
                binding.likeSelectedImage.visibility = View.INVISIBLE
                binding.likeUnselectedImage.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Callbacks get the row's adapter position and binding, so the receiver can change the row's
     * views directly; the sub-comment callbacks also carry the reply's position in its own list
     * and the parent comment's position.
     */
    interface CommentListener {
        fun onReplyClick(position: Int, binding: CommentListItemBinding)
        fun onSubCommentUnlike(
            position: Int,
            binding: CommentListItemBinding,
            binding1: SubCommentListItemBinding,
            parentPosition: Int
        )

        fun onDeleteClick(position: Int, binding: CommentListItemBinding)
        fun onLikeClick(position: Int, binding: CommentListItemBinding)
        fun onAvatarClick(position: Int, binding: CommentListItemBinding)
        fun onSubCommentLike(
            position: Int,
            binding: CommentListItemBinding,
            binding1: SubCommentListItemBinding,
            parentPosition: Int
        )

        fun onSubCommentDelete(position: Int, binding: CommentListItemBinding, parentPosition: Int)
        fun onUnlikeClick(position: Int, binding: CommentListItemBinding)
    }

    companion object {
        /**
         * Rows with equal ids count as the same item and keep their holder; a matched row is
         * rebound only when the old and new objects are not equal under ==.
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
