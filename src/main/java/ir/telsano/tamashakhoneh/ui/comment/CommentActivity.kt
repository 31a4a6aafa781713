/*
 * Shows the comment thread of one movie or series, pages it in from the view model, and lets a
 * signed-in user post comments and replies, like or unlike them, and delete them. onCreate reads
 * the type, title and id from the intent extras. With no stored "TOKEN" it shows a list cached
 * under the Hawk key "COMMENT" if there is one; in every other case it asks for page 1, and the
 * scroll listener asks for later pages. Each server call goes through a view-model method that
 * returns LiveData, observed with this activity as owner, and Ok results update the shared
 * commentsResponse list that backs commentAdapter. The send button acts on stateComment: true
 * posts a new comment, and false, set by showReplyBox, replies to the comment at positionIndex.
 */
package ir.telsano.tamashakhoneh.ui.comment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseActivity
import ir.telsano.tamashakhoneh.binding.ActivityCommentBinding
import ir.telsano.tamashakhoneh.binding.CommentListItemBinding
import ir.telsano.tamashakhoneh.binding.SubCommentListItemBinding
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.CommentsResponse
import ir.telsano.tamashakhoneh.data.request.CommentBody
import ir.telsano.tamashakhoneh.data.request.ScoreBody
import ir.telsano.tamashakhoneh.ui.comment.adapter.CommentAdapter
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CommentActivity : BaseActivity<CommentViewModel>(CommentViewModel::class.java),
    CommentAdapter.CommentListener, View.OnClickListener {

    internal val TAG: String = "CommentActivity"

    internal lateinit var binding: ActivityCommentBinding

    /**
     * Holds the last page returned by loadComments, before it is merged into commentsResponse.
     */
    internal var newCommentItems: List<CommentsResponse> = ArrayList()
    /**
     * Backing list of the adapter: page 1 replaces it and later pages are appended. Row positions
     * passed back by the adapter index into it, so it must stay in step with what the adapter
     * shows.
     */
    internal var commentsResponse: MutableList<CommentsResponse> = ArrayList()
    internal val commentAdapter: CommentAdapter = CommentAdapter(this)
    /**
     * Next page to request; starts at 1 and grows by one after each non-empty page.
     */
    internal var pageIndex: Int = 1
    internal var pagelimit: Int = 10
    /**
     * Gate for the scroll listener: it is set to false when a page request starts, and back to
     * true after a non-empty page or a failure. So one request runs at a time, and an empty page
     * stops further paging.
     */
    internal var itemIsLoading: Boolean = true
    /**
     * Index in commentsResponse of the comment being replied to; showReplyBox sets it and the send
     * button reads it.
     */
    private var positionIndex: Int = 0
    /**
     * Spoiler flag for the next comment or reply; sendComment and sendReply put it into the body
     * and then reset it.
     */
    private var isSpoil: Boolean = false

    private var id: Int = 0
    private var listAllCommentsItemsLiveData = MutableLiveData<List<CommentsResponse>>()
    /**
     * True while the input posts a new comment, false while it replies to the comment at
     * positionIndex.
     */
    internal var stateComment: Boolean = true
    /**
     * Content kind taken from the intent extras and passed to every view-model call.
     */
    private var type: String = ""
    private var title: String = ""
    private lateinit var authUserInfo: AuthUserResponse

    /**
     *  Shows the title and the avatar of the signed-in user
     */
    internal fun updateHeader(commentsResponse: List<CommentsResponse>) {
        binding.txtViewTitleMovie.text = title

        // The avatar is loaded only when user info is stored, and that info's avatar must be
        // non-null, as the !! throws otherwise.
        if (Hawk.get<AuthUserResponse>("USER_INFO") != null) {
            authUserInfo = Hawk.get("USER_INFO")
            AppUtils.loadImage(
                authUserInfo.avatar!!,
                binding.circleImageViewAvatar
            )
        }
    }

    /**
     * Loads one page of comments of the movie or series
     */
    private fun loadComments(type: String, id: Int, page: Int, limit: Int) {
        // Each call observes a fresh LiveData, so results arrive through the observer below rather
        // than as a return value.
        CoroutineScope(coroutineContext).launch {
            val liveData = viewModel.loadComments(type, id, page, limit)
            liveData.observe(this@CommentActivity, Observer { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        // Ok results switch to Dispatchers.Main before touching views and the
                        // shared list.
                        CoroutineScope(Dispatchers.Main).launch {
                            binding.progressBar.visibility = View.INVISIBLE
                            AppUtils.dismissLoadingDialog(this@CommentActivity)
                            // When data is null, nothing below runs: the list stays as it was and
                            // itemIsLoading is not reset.
                            result.body.data?.let {
                                newCommentItems = it
                                // Page 1 replaces the whole list and rebuilds the recycler view;
                                // later pages are appended. For example, 10 items on page 1 and 10
                                // on page 2 leave 20 rows, with pageIndex at 3.
                                if (page == 1) {
                                    commentsResponse = newCommentItems.toMutableList()
                                    updateHeader(commentsResponse)
                                    setupRecyclerView(commentsResponse)
                                } else {
                                    commentsResponse.addAll(newCommentItems)
                                    commentAdapter.submitList(commentsResponse)
                                    commentAdapter.notifyDataSetChanged()
                                }
                                // An empty page leaves pageIndex and itemIsLoading unchanged. With
                                // itemIsLoading still false from the scroll listener, no further
                                // pages are asked for.
                                if (newCommentItems.isNotEmpty()) {
                                    pageIndex++
                                    itemIsLoading = true
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // itemIsLoading is reset here too, so a failed page can be asked for again.
                        binding.progressBar.visibility = View.INVISIBLE
                        itemIsLoading = true
                        AppUtils.dismissLoadingDialog(this@CommentActivity)
                        Timber.d("getting Error:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${result.response.message()}")
                    }
                    is DefaultResult.ExceptionResult -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        itemIsLoading = true
                        AppUtils.dismissLoadingDialog(this@CommentActivity)
                        Timber.d("getting Exception:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${result.exception.message}")
                    }
                }
            })
        }
    }

    /**
     * Sends the removal request for one comment id through fetchCommentState and shows the
     * server's message in a toast on success. Callers remove the row themselves without waiting
     * for this answer.
     */
    private fun deleteComment(type: String, id: Int) {
        CoroutineScope(coroutineContext).launch {
            val liveData =
                viewModel.fetchCommentState(type, id)
            liveData.observe(this@CommentActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.showToast(
                                this@CommentActivity,
                                it.body.message.toString()
                            )
                        }
                    }
                    is DefaultResult.Error -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        Timber.d("getting Error:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${it.response.message()}")
                    }
                    is DefaultResult.ExceptionResult -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        Timber.d("getting Exception:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${it.exception.message}")
                    }
                }
            })
        }
    }

    /**
     * Asks for the replies of the comment with the given id, stores them in that comment's replies
     * field, then scrolls to the comment.
     */
    private fun loadReplies(type: String, id: Int) {
        binding.edtTxtComment.setText("")
        GsonUtils.toJson(CommentBody("با تو موافقم"))
        CoroutineScope(coroutineContext).launch {
            val liveData =
                viewModel.loadCommentDetails(type, id)
            liveData.observe(this@CommentActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            stateComment = true
                            // The loop keeps the last index whose id matches. If no comment
                            // matches, index stays 0 and the replies are written into the first
                            // comment.
                            var index = 0
                            for (i in commentsResponse.indices) {
                                if (commentsResponse[i].id == id) {
                                    index = i
                                }
                            }
                            // The cast needs the response data to be a MutableList or null.
                            commentsResponse[index].replies =
                                it.body.data as MutableList<CommentsResponse>?
                            commentAdapter.submitList(commentsResponse)
                            binding.recyclerViewComment.adapter?.notifyDataSetChanged()
                            // Scrolls the main list to the comment whose replies were just filled
                            // in.
                            binding.recyclerViewComment.smoothScrollToPosition(index)
                        }
                    }
                    is DefaultResult.Error -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        Timber.d("getting Error:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${it.response.message()}")
                    }
                    is DefaultResult.ExceptionResult -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        Timber.d("getting Exception:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${it.exception.message}")
                    }
                }
            })
        }
    }

    /**
     *  Method used to close keyboard
     */
    private fun hideKeyboard() {
        // Uses the comment field's window token, so the keyboard is closed for the window holding
        // the input.
        val imm: InputMethodManager =
            getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edtTxtComment.windowToken, 0)

    }

    /**
     *  Method used to setup recyclerview
     */
    internal fun setupRecyclerView(commentsResponse: List<CommentsResponse>) {
        // A new layout manager and animator are set each time page 1 arrives or the cached list is
        // shown.
        val layoutManager =
            LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerViewComment.layoutManager = layoutManager
        binding.recyclerViewComment.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewComment.adapter = commentAdapter
        // Registers this activity for the row callbacks further down, such as onReplyClick and
        // onLikeClick.
        commentAdapter.setListener(this)
        commentAdapter.submitList(commentsResponse)
        commentAdapter.notifyDataSetChanged()
        binding.recyclerViewComment.adapter?.notifyDataSetChanged()
        AppUtils.hideKeyboard(activity = this)
    }

    /**
     *  Method used to show keyboard
     */
    private fun showKeyboard() {
        val imm: InputMethodManager =
            getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
        imm.showSoftInput(binding.edtTxtComment, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     *  Method used to remove comment
     *  @param itemBinding: binding of the comment's row
     *  @param position: index of comment
     */
    private fun removeComment(itemBinding: CommentListItemBinding, position: Int) {
        // The server request is sent only when the comment has an id, but the row is removed from
        // the list at once in every case.
        val commentId = commentsResponse[position].id
        commentId?.let { deleteComment(type, it) }
        commentsResponse.removeAt(position)
        commentAdapter.notifyItemRemoved(position)
        commentAdapter.notifyDataSetChanged()
        commentAdapter.submitList(commentsResponse)
        // Scrolls the row's own replyRecycler, not the main comment list.
        itemBinding.replyRecycler.scrollToPosition(position)
    }

    /**
     *  Sends a new comment for the movie or series with the given id
     */
    private fun sendComment(type: String, id: Int) {
        stateComment = true
        // The text is read before the field is cleared. With isSpoil set, the body carries the
        // spoiler flag, and the flag and its background are reset for the next message.
        var commentJson = ""
        val text = binding.edtTxtComment.text.toString()
        binding.edtTxtComment.setText("")
        if (isSpoil) {
            commentJson = GsonUtils.toJson(CommentBody(text, isSpoil))
            isSpoil = false
            binding.relativeLayoutSpoil.setBackgroundResource(R.drawable.rounded_layout_comment_spoiled_unselected)
        } else {
            commentJson = GsonUtils.toJson(CommentBody(text))
        }
        // On success the list is reloaded from page 1 so the new comment appears; failures only
        // hide the progress bar and log.
        CoroutineScope(coroutineContext).launch {
            val liveData =
                viewModel.sendCommentAnswer(type, id, commentJson)
            liveData.observe(this@CommentActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            reloadFirstPage()
                        }
                    }
                    is DefaultResult.Error -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        Timber.d("getting Error:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${it.response.message()}")
                    }
                    is DefaultResult.ExceptionResult -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        Timber.d("getting Exception:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${it.exception.message}")
                    }
                }
            })
        }
    }

    /**
     * Sends a reply to the comment with the given id
     */
    private fun sendReply(type: String, id: Int) {
        // Reads and clears the input, hides the spoiler toggle and moves focus to the reply
        // header. It then builds the body the same way sendComment does.
        val text = binding.edtTxtComment.text.toString()
        binding.relativeLayoutSpoil.visibility = View.GONE
        binding.edtTxtComment.setText("")
        binding.txtViewTo.requestFocus()
        var commentJson = ""
        if (isSpoil) {
            commentJson = GsonUtils.toJson(CommentBody(text, isSpoil))
            isSpoil = false
            binding.relativeLayoutSpoil.setBackgroundResource(R.drawable.rounded_layout_comment_spoiled_unselected)
        } else {
            commentJson = GsonUtils.toJson(CommentBody(text))
        }
        // The reply endpoint: ReplyObserver reloads the parent's replies.
        CoroutineScope(coroutineContext).launch {
            replyCommentTask(type, id, commentJson)
        }
    }

    /**
     * Updates the row at once by lowering the shown count by one and swapping the icons, then
     * sends a false score through setLike. The count text must parse as an integer; "5" becomes
     * "4".
     */
    private fun unlikeComment(itemBinding: CommentListItemBinding, position: Int) {
        val commentJson = GsonUtils.toJson(ScoreBody("false"))
        val likeCount = itemBinding.likeCountText.text.toString().toInt()
        itemBinding.likeCountText.text = (likeCount - 1).toString()
        itemBinding.likeSelectedImage.visibility = View.INVISIBLE
        itemBinding.likeUnselectedImage.visibility = View.VISIBLE
        // The comment must have an id; the !! throws otherwise.
        val commentId = commentsResponse[position].id!!
        // DeleteLike in Server
        setLike(type, commentId, commentJson)

    }

    /**
     * Shared by like and unlike for top comments and replies; the score inside commentJson decides
     * which. On success a fixed toast is shown. An exception also shows the message from
     * AppUtils.getErrorMessage, while an Error response is only logged.
     */
    private fun setLike(type: String, id: Int, commentJson: String) {
        CoroutineScope(coroutineContext).launch {
            val liveData =
                viewModel.updateCommentAnswer(type, id, commentJson)
            liveData.observe(this@CommentActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.showToast(
                                this@CommentActivity,
                                "با موفقیت انجام شد"
                            )

                        }
                    }
                    is DefaultResult.Error -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        Timber.d("getting Error:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${it.response.message()}")
                    }
                    is DefaultResult.ExceptionResult -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        Timber.d("getting Exception:")
                        Timber.d("$TAG onCreate: Some Problem has been happen, ${it.exception.message}")
                        AppUtils.showToast(this@CommentActivity, AppUtils.getErrorMessage(it.exception, this@CommentActivity))
                    }
                }
            })
        }
    }

    /**
     * Mirror of unlikeComment: "5" becomes "6", the selected icon is shown, and a true score is
     * sent.
     */
    private fun likeComment(itemBinding: CommentListItemBinding, position: Int) {
        val commentJson = GsonUtils.toJson(ScoreBody("true"))
        val likeCount = itemBinding.likeCountText.text.toString().toInt()
        itemBinding.likeCountText.text = (likeCount + 1).toString()
        itemBinding.likeSelectedImage.visibility = View.VISIBLE
        itemBinding.likeUnselectedImage.visibility = View.INVISIBLE
        val commentId = commentsResponse[position].id!!
        Timber.d("onCreate: $type, id:  $commentId")
        // SetLike in Server
        setLike(type, commentsResponse[position].id!!, commentJson)
    }

    /**
     * Every clickable view on the screen is routed to onClick below, which switches on the view
     * id.
     */
    private fun setClickListeners() {
        binding.imgViewUnSelectEmoji.setOnClickListener(this)
        binding.imgViewSelectEmoji.setOnClickListener(this)
        binding.cardViewSend.setOnClickListener(this)
        binding.edtTxtComment.setOnClickListener(this)
        binding.imgViewEmojiLove.setOnClickListener(this)
        binding.imgViewEmojiLaugh.setOnClickListener(this)
        binding.imgViewEmojiHandsome.setOnClickListener(this)
        binding.imgViewEmojiCry.setOnClickListener(this)
        binding.imgViewEmojiSad.setOnClickListener(this)
        binding.imgViewEmojiSurprise.setOnClickListener(this)
        binding.imgViewDelete.setOnClickListener(this)
        binding.relativeLayoutSpoil.setOnClickListener(this)
        binding.imgViewBack.setOnClickListener(this)
    }

    /**
     * Switches to reply mode. It stores the position and shows the reply bar with the target's
     * display name and comment text, then focuses the input and opens the keyboard.
     */
    private fun showReplyBox(commentBinding: CommentListItemBinding, position: Int) {
        positionIndex = position
        stateComment = false
        binding.relativeLayoutReply.visibility = View.VISIBLE
        binding.txtViewTo.text = "به : ${commentsResponse[position].displayName}"
        binding.txtViewDescribe.text = commentsResponse[position].comment
        binding.edtTxtComment.requestFocus()
        showKeyboard()
    }

    private fun showSnackbar(
        message: String,
        view: View
    ) {
        // The snackbar's own text is left empty. The message is shown by content_snackbar,
        // inflated into position 0 of the snackbar layout with its padding removed.
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val snackView = getLayoutInflater().inflate(R.layout.content_snackbar, null)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val textViewMessage =
            snackView.findViewById<AppCompatTextView>(R.id.txt_message)
        textViewMessage.text = message
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(snackView, 0)
        snackbar.show()
    }

    /**
     * super handles the back press, and finish is called after it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Restarts paging from page 1 with a fixed limit of 10; after a non-empty result, pageIndex is
     * 2 for the next scroll.
     */
    private fun reloadFirstPage() {
        pageIndex = 1
        loadComments(type, id, 1, 10)
    }

    /**
     * Loads replies for a comment id, using this screen's type.
     */
    internal fun loadRepliesById(data: Int) {
        loadReplies(type, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The intent must carry either a "movies" or a "series" string, plus "title". The !! calls
        // throw otherwise, including when there are no extras at all.
        val bundle = intent.extras
        if (bundle?.getString("movies") != null) {
            type = bundle.getString("movies")!!
            title = bundle.getString("title")!!
            id = bundle.getInt("movieId")
        } else {
            type = bundle?.getString("series")!!
            title = bundle.getString("title")!!
            id = bundle.getInt("seriesId")
        }

        Timber.d("onCreate: type: $type title: $title id: $id")
        // No stored "TOKEN" means no signed-in user: the send bar is hidden, and a list cached
        // under "COMMENT" is shown if present; otherwise page 1 is loaded.
        if (Hawk.get<String>("TOKEN") == null) {
            binding.relativeLayoutSend.visibility = View.GONE
            if (Hawk.get<MutableList<CommentsResponse>>("COMMENT") == null) {
                AppUtils.showLoadingDialog(this)
                loadComments(type, id, pageIndex, 10)
            } else {
                commentsResponse.clear()
                commentsResponse = Hawk.get("COMMENT")
                binding.progressBar.visibility = View.INVISIBLE
                updateHeader(commentsResponse)
                setupRecyclerView(commentsResponse)
                // The cached list counts as page 1, so pageIndex becomes 2 and the next scroll
                // asks for page 2.
                pageIndex++
            }

        } else {
            binding.relativeLayoutSend.visibility = View.VISIBLE
            AppUtils.showLoadingDialog(this)
            loadComments(type, id, pageIndex, 10)
        }

        setClickListeners()
        binding.edtTxtComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The spoiler toggle is shown only while the input holds at least one character.
            override fun afterTextChanged(s: Editable?) {
                if ((binding.edtTxtComment.text?.length ?: 0) > 0) {
                    binding.relativeLayoutSpoil.visibility = View.VISIBLE
                } else {
                    binding.relativeLayoutSpoil.visibility = View.GONE
                }
            }

        })
        // Loads the next page once the list can't scroll further down
        binding.recyclerViewComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // itemIsLoading is cleared before the request, so further scroll events don't
                // start a second one while this page is pending.
                if (!binding.recyclerViewComment.canScrollVertically(1)
                    && itemIsLoading
                ) {
                    binding.progressBar.visibility = View.VISIBLE
                    itemIsLoading = false
                    loadComments(type, id, pageIndex, 10)
                }
            }
        })
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.img_view_back -> finish()
            // Opens the emoji panel and swaps the two emoji buttons; img_view_select_emoji below
            // reverses both.
            R.id.img_view_un_select_emoji -> {
                binding.edtTxtComment.inputType =
                    InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                binding.imgViewUnSelectEmoji.visibility = View.GONE
                binding.imgViewSelectEmoji.visibility = View.VISIBLE
                binding.linearLayoutEmoji.visibility = View.VISIBLE
            }
            R.id.img_view_select_emoji -> {
                binding.imgViewUnSelectEmoji.visibility = View.VISIBLE
                binding.imgViewSelectEmoji.visibility = View.GONE
                binding.linearLayoutEmoji.visibility = View.GONE
            }
            // In new-comment mode, the target is the movie or series this screen was opened for,
            // so the first comment can be posted on an empty list too.
            R.id.card_view_send -> {
                if (stateComment) {
                    sendComment(type, id)
                    hideKeyboard()
                    binding.relativeLayoutReply.visibility = View.GONE
                    binding.relativeLayoutSpoil.visibility = View.GONE
                } else {
                    // Reply mode: the reply goes to the comment at positionIndex, whose id must be
                    // non-null.
                    if (type == "movies")
                        sendReply(type, commentsResponse[positionIndex].id!!)
                    else sendReply(type, commentsResponse[positionIndex].id!!)
                    hideKeyboard()
                    binding.relativeLayoutReply.visibility = View.GONE
                    binding.relativeLayoutSpoil.visibility = View.GONE
                    binding.recyclerViewComment.requestFocus()
                }
            }
            // Each emoji button appends the character for its code point at the end of the field,
            // not at the cursor.
            R.id.img_view_emoji_love -> {
                binding.edtTxtComment.append(
                    AppUtils.codePointToString(0x1F60D)
                )
            }
            R.id.img_view_emoji_laugh -> {
                binding.edtTxtComment.append(
                    AppUtils.codePointToString(0x1F602)
                )
            }
            R.id.img_view_emoji_handsome -> {
                binding.edtTxtComment.append(
                    AppUtils.codePointToString(0x1F60E)
                )
            }
            R.id.img_view_emoji_cry -> {
                binding.edtTxtComment.append(
                    AppUtils.codePointToString(0x1F622)
                )
            }
            R.id.img_view_emoji_sad -> {
                binding.edtTxtComment.append(
                    AppUtils.codePointToString(0x1F614)
                )
            }
            R.id.img_view_emoji_surprise -> {
                binding.edtTxtComment.append(
                    AppUtils.codePointToString(0x1F62E)
                )
            }
            // Leaves reply mode, clears the input and hides the reply bar and spoiler toggle.
            R.id.img_view_delete -> {
                stateComment = true
                binding.relativeLayoutReply.visibility = View.GONE
                binding.edtTxtComment.setText("")
                binding.relativeLayoutSpoil.visibility = View.GONE
            }
            // Toggles the spoiler flag and the toggle's background; the flag is read on the next
            // send.
            R.id.relative_layout_spoil -> {
                if (!isSpoil) {
                    binding.relativeLayoutSpoil.setBackgroundResource(R.drawable.rounded_layout_comment_spoiled_selected)
                    isSpoil = true
                } else {
                    binding.relativeLayoutSpoil.setBackgroundResource(R.drawable.rounded_layout_comment_spoiled_unselected)
                    isSpoil = false
                }
            }
        }
    }

    /**
     * Hides the spoiler layout of the tapped row.
     */
    override fun onAvatarClick(position: Int, binding: CommentListItemBinding) {
        binding.spoilLayout.visibility = View.GONE
    }

    /**
     * Each row callback checks for a stored token first; without one, it shows a fixed snackbar
     * message on the row instead of acting.
     */
    override fun onReplyClick(position: Int, binding: CommentListItemBinding) {
        if (Hawk.get<String>("TOKEN") == null)
            showSnackbar("ابتدا وارد شوید", binding.root)
        else
            showReplyBox(binding, position)
    }

    override fun onDeleteClick(position: Int, binding: CommentListItemBinding) {
        if (Hawk.get<String>("TOKEN") == null)
            showSnackbar("ابتدا وارد شوید", binding.root)
        else
            removeComment(binding, position)
    }

    override fun onLikeClick(position: Int, binding: CommentListItemBinding) {
        if (Hawk.get<String>("TOKEN") == null)
            showSnackbar("ابتدا وارد شوید", binding.root)
        else
            likeComment(binding, position)
    }

    override fun onUnlikeClick(position: Int, binding: CommentListItemBinding) {
        if (Hawk.get<String>("TOKEN") == null)
            showSnackbar("ابتدا وارد شوید", binding.root)
        else
            unlikeComment(binding, position)
    }

    // FUNCTION FOR SUB_REPLIES
    fun onSubLike(
        position: Int,
        subBinding: SubCommentListItemBinding,
        parentPosition: Int
    ) {
    }

    /**
     * Empty body, as are onSubLike and onSubItemClick; reply likes go through onSubCommentLike and
     * onSubCommentUnlike below.
     */
    fun onSubUnlike(
        position: Int,
        subBinding: SubCommentListItemBinding,
        parentPosition: Int
    ) {
    }

    fun onSubItemClick(position: Int, parentPosition: Int) {
    }

    /**
     * position indexes the replies of the comment at parentPosition. The delete request is sent
     * when the reply has an id. The reply count text is lowered by one and the reply is removed
     * from the list right away, and the count text must parse as an integer.
     */
    override fun onSubCommentDelete(position: Int, binding: CommentListItemBinding, parentPosition: Int) {
        if (Hawk.get<String>("TOKEN") == null)
            showSnackbar("ابتدا وارد شوید", binding.root)
        else {
            val commentId =
                commentsResponse.get(parentPosition).replies?.get(position)?.id
            commentId?.let { deleteComment(type, it) }
            val replyCount = binding.replyCountText.text.toString().toInt()
            binding.replyCountText.text = (replyCount - 1).toString()
            binding.lineImage.visibility = View.GONE
            (commentsResponse.get(parentPosition).replies as MutableList<CommentsResponse>?)
                ?.removeAt(position)
            binding.replyRecycler.adapter?.notifyItemRemoved(position)
            commentAdapter.notifyDataSetChanged()
            binding.replyRecycler.adapter?.notifyDataSetChanged()
            commentAdapter.submitList(commentsResponse)
            binding.replyRecycler.scrollToPosition(position)
        }
    }

    /**
     * Same steps as likeComment, but on the reply's own views. The reply's id is looked up by
     * parentPosition and position and must be non-null.
     */
    override fun onSubCommentLike(
        position: Int,
        binding: CommentListItemBinding,
        subBinding: SubCommentListItemBinding,
        parentPosition: Int
    ) {
        if (Hawk.get<String>("TOKEN") == null)
            showSnackbar("ابتدا وارد شوید", binding.root)
        else {
            subBinding.imgViewSubLikeUnselected.visibility = View.INVISIBLE
            subBinding.imgViewSubLikeSelected.visibility = View.VISIBLE
            val commentJson = GsonUtils.toJson(ScoreBody("true"))
            val likeCount =
                subBinding.txtViewSubLikeCount.text.toString().toInt()
            subBinding.txtViewSubLikeCount.text =
                (likeCount + 1).toString()
            val commentId =
                commentsResponse.get(parentPosition).replies?.get(position)?.id!!
            // SetLike in Server
            setLike(type, commentId, commentJson)
        }
    }

    /**
     * Same steps as unlikeComment, but on the reply's own views: for example, "3" becomes "2" and
     * a false score is sent for the reply's id.
     */
    override fun onSubCommentUnlike(
        position: Int,
        binding: CommentListItemBinding,
        subBinding: SubCommentListItemBinding,
        parentPosition: Int
    ) {
        if (Hawk.get<String>("TOKEN") == null)
            showSnackbar("ابتدا وارد شوید", binding.root)
        else {
            val commentJson = GsonUtils.toJson(ScoreBody("false"))
            val likeCount = subBinding.txtViewSubLikeCount.text.toString()
                .toInt()
            subBinding.txtViewSubLikeCount.text =
                (likeCount - 1).toString()
            subBinding.imgViewSubLikeSelected.visibility = View.INVISIBLE
            subBinding.imgViewSubLikeUnselected.visibility = View.VISIBLE
            val commentId =
                commentsResponse.get(parentPosition).replies?.get(position)?.id!!
            // DEL like
            setLike(type, commentId, commentJson)
        }

    }

}
