package ir.telsano.tamashakhoneh.ui.movieDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseDownloadFragment
import ir.telsano.tamashakhoneh.binding.FragmentMovieDetailBinding
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.data.request.AddWatchBody
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.model2.Cast
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.cast.CastActivity
import ir.telsano.tamashakhoneh.ui.comment.CommentActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.download.ExoDownloadState
import ir.telsano.tamashakhoneh.ui.main.popup.buy
import ir.telsano.tamashakhoneh.ui.main.popup.parseOffline
import ir.telsano.tamashakhoneh.ui.main.popup.startPlayer
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Full detail screen of one movie (extra "movieId"): cover, name, country, length, like state,
 * cast and similar movies, with play, trailer, buy, download, like/dislike, comments and share. It follows
 * SeriesDetailFragment for a single title.
 */
class MovieDetailFragment :
    BaseDownloadFragment<MovieDetailViewModel>(MovieDetailViewModel::class.java, false),
    CastAdapter.OnCastClickListener, SimilarMovieAdapter.OnSimilarMovieClickListener,
    View.OnClickListener {

    private var _binding: FragmentMovieDetailBinding? = null
    private val binding get() = _binding!!
    private lateinit var movieDetailResponse: MovieDetailResponse
    private val castAdapter = CastAdapter()
    private val similarMovieAdapter = SimilarMovieAdapter()
    private var movieId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMovieDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.clearPlayerPreferences()
        setClickListeners()
        setupLists()
        movieId = activity?.intent?.getIntExtra("movieId", 0) ?: 0
        requestMovieDetails(movieId)
    }

    override fun onResume() {
        super.onResume()
        // As the popup does on its later starts: back from login, the payment page or the player,
        // the details load again so access and labels follow.
        if (::movieDetailResponse.isInitialized) {
            Hawk.delete("GOTO_LOGIN")
            requestMovieDetails(movieId)
        }
    }

    private fun setClickListeners() {
        binding.run {
            backMoviesImage.setOnClickListener(this@MovieDetailFragment)
            playImage.setOnClickListener(this@MovieDetailFragment)
            trailerLayout.setOnClickListener(this@MovieDetailFragment)
            likeImage.setOnClickListener(this@MovieDetailFragment)
            dislikeImage.setOnClickListener(this@MovieDetailFragment)
            commentText.setOnClickListener(this@MovieDetailFragment)
            shareText.setOnClickListener(this@MovieDetailFragment)
            stateText.setOnClickListener(this@MovieDetailFragment)
            downloadText.setOnClickListener(this@MovieDetailFragment)
        }
    }

    private fun setupLists() {
        binding.run {
            castRecyclerView.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            castRecyclerView.addItemDecoration(SpaceItemDecoration(1, 0))
            castRecyclerView.itemAnimator = DefaultItemAnimator()
            castAdapter.setCastListener(this@MovieDetailFragment)
            castRecyclerView.adapter = castAdapter

            recommendRecyclerView.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            recommendRecyclerView.addItemDecoration(SpaceItemDecoration(20, 0))
            recommendRecyclerView.itemAnimator = DefaultItemAnimator()
            similarMovieAdapter.setMovieClickListener(this@MovieDetailFragment)
            recommendRecyclerView.adapter = similarMovieAdapter
        }
    }

    private fun requestMovieDetails(id: Int) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchMovieComments(id).observe(viewLifecycleOwner) { response ->
                context?.let { AppUtils.dismissLoadingDialog(it) }
                when (response) {
                    is DefaultResult.Ok -> {
                        if (response.body.status) {
                            movieDetailResponse = response.body.data!!
                            Hawk.put("SINGLE_MOVIE", movieDetailResponse)
                            if (!movieDetailResponse.trailerPath.isNullOrEmpty())
                                Hawk.put("TRAILER_PATH", movieDetailResponse.trailerPath)
                            bindMovieDetails()
                            requestSimilarMovies(id)
                        } else {
                            Toast.makeText(requireActivity(), response.body.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is DefaultResult.Error -> showError(response)
                    is DefaultResult.ExceptionResult ->
                        AppUtils.showToast(requireActivity(), AppUtils.getErrorMessage(response.exception, requireActivity()))
                }
            }
        }
    }

    private fun bindMovieDetails() {
        val movie = movieDetailResponse
        binding.run {
            AppUtils.loadImage(
                AppUtils.getCoverUrl(requireActivity(), AppUtils.mapDigits(movie.id!!), "movies"),
                coverImage
            )
            nameText.text = movie.titleFa
            movie.country?.let { countryText.text = AppUtils.getCountryCode(it) }
            timeText.text = "${movie.movieLength ?: 0} دقیقه"
            trailerLayout.visibility =
                if (movie.trailerPath.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The episode card's rule: downloadable, owned, and not a cinema ticket.
            downloadText.visibility = if (movie.canDownload == true && movie.hasAccess == true &&
                movie.packageType != 3 && movie.packageType != 4) View.VISIBLE else View.GONE
            // The popup's labels: login, play, or what a title not owned is bought by.
            if (Hawk.get<String>("TOKEN") == null) stateText.text = getString(R.string.play_login)
            else if (movie.hasAccess == true) stateText.text = getString(R.string.play)
            else when (movie.packageType) {
                0, 2 -> stateText.text = getString(R.string.play_buy_film)
                1 -> stateText.text = getString(R.string.play_buy)
                3, 4 -> stateText.text = getString(R.string.play_buy_ticket)
            }
        }
        movie.userRank?.let { updateLikeState(it) }
        val casts = movie.casts ?: emptyList()
        for (cast in casts) {
            cast.role?.let { cast.roleName = AppUtils.getCastRole(it) }
        }
        castAdapter.submitList(casts)
    }

    private fun requestSimilarMovies(id: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchSimilarMovies(id, 1).observe(viewLifecycleOwner) { response ->
                if (response is DefaultResult.Ok && response.body.status) {
                    similarMovieAdapter.submitList(response.body.data)
                }
            }
        }
    }

    private fun updateLikeState(userRank: Int) {
        // A userRank of 1 means disliked; any other value shows liked, as in SeriesDetailFragment.
        if (userRank == 1) {
            binding.likeImage.setImageResource(R.drawable.ic_like_selected)
            binding.dislikeImage.setImageResource(R.drawable.ic_dislike_red)
        } else {
            binding.likeImage.setImageResource(R.drawable.ic_like_red)
            binding.dislikeImage.setImageResource(R.drawable.ic_dislike_selected)
        }
    }

    private fun changeLike(rank: Int) {
        if (Hawk.get<Any>("TOKEN") == null) {
            AppUtils.showToast(requireActivity(), "ابتدا وارد شوید")
            return
        }
        updateLikeState(if (rank == 1) 1 else 10)
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchMovieRanking(movieDetailResponse.id!!, rank, "movies")
                .observe(viewLifecycleOwner) { response ->
                    when (response) {
                        is DefaultResult.Ok -> if (!response.body.status)
                            Toast.makeText(requireActivity(), response.body.message, Toast.LENGTH_SHORT).show()
                        is DefaultResult.Error -> showError(response)
                        is DefaultResult.ExceptionResult -> {
                            AppUtils.showToast(requireActivity(), AppUtils.getErrorMessage(response.exception, requireActivity()))
                        }
                    }
                }
        }
    }

    private fun play() {
        val movie = movieDetailResponse
        when {
            movie.isComingSoon == true ->
                AppUtils.showToast(requireActivity(), "این فیلم به زودی در دسترس قرار می گیرد")
            Hawk.get<Any>("TOKEN") == null -> navigateToLogin()
            movie.hasAccess == false -> buy(movie, { id -> requestOrderUrl { viewModel.fetchMovieTrailers(id) } },
                { id -> requestOrderUrl { viewModel.fetchMovieGallery(id) } })
            else -> {
                AppUtils.showLoadingDialog(requireActivity())
                Hawk.put("SHOW_TRAILER", "false")
                requestAddWatch(movie.id!!, movie.userWatchedLastSecond ?: 0) { addWatch ->
                    Hawk.put("PLAYED_MOVIE_ID", movie.id)
                    Hawk.put("SECOND_INTERVAL", movie.userWatchedLastSecond ?: 0)
                    Hawk.put("HAS_MOVIES", "MOVIES")
                    Hawk.put("ADD_WATCH", addWatch)
                    Hawk.put("M3U8_PAth", addWatch.m3u8Path)
                    if (!addWatch.subtitles.isNullOrEmpty())
                        Hawk.put("SUBTITLE_PATH", addWatch.subtitles!![0].subtitlePath)
                    parseOffline(addWatch, Uri.parse(addWatch.m3u8Path)) { startPlayer() }
                }
            }
        }
    }

    // As an episode's download: the m3u8 from the watch call, the state kept on the button's tag.
    private fun download() {
        val movie = movieDetailResponse
        // The download service and selector start only when a download is asked for.
        initTrackSelector()
        initDownloadManager()
        AppUtils.showLoadingDialog(requireActivity())
        requestAddWatch(movie.id!!, 0) { addWatch ->
            videoId = movie.id
            videoName = movie.titleFa!!.trim()
            videoUrl = addWatch.m3u8Path!!
            videoDurationInSeconds = (movie.movieLength ?: 0) * 60
            subtitlePath = addWatch.subtitles?.firstOrNull()?.subtitlePath ?: ""
            defaultVoice = addWatch.defaultVoice ?: -1
            if (binding.downloadText.tag == null) binding.downloadText.tag = ExoDownloadState.DOWNLOAD_START
            handleDownloadState(binding.downloadText.tag as ExoDownloadState)
        }
    }

    private fun requestOrderUrl(
        request: suspend () -> LiveData<DefaultResult<BaseResponse<BuyPackageResponse>>>
    ) {
        AppUtils.showLoadingDialog(requireActivity())
        CoroutineScope(coroutineContext).launch {
            request().observe(viewLifecycleOwner) { response ->
                AppUtils.dismissLoadingDialog(requireActivity())
                when (response) {
                    is DefaultResult.Ok -> if (response.body.status)
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(response.body.data?.url)))
                    else
                        Toast.makeText(requireActivity(), response.body.message, Toast.LENGTH_SHORT).show()
                    is DefaultResult.Error -> showError(response)
                    is DefaultResult.ExceptionResult ->
                        AppUtils.showToast(requireActivity(), AppUtils.getErrorMessage(response.exception, requireActivity()))
                }
            }
        }
    }

    private fun requestAddWatch(id: Int, lastSecond: Int, onAccess: (AddWatchResponse) -> Unit) {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchMovieDetail(id, GsonUtils.toJson(AddWatchBody(lastSecond)))
                .observe(viewLifecycleOwner) { response ->
                    when (response) {
                        is DefaultResult.Ok -> {
                            val addWatch = response.body.data
                            if (response.body.status && addWatch?.hasAccess == true) {
                                onAccess(addWatch)
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                            }
                        }
                        is DefaultResult.Error -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            showError(response)
                        }
                        is DefaultResult.ExceptionResult -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            AppUtils.showToast(requireActivity(), AppUtils.getErrorMessage(response.exception, requireActivity()))
                        }
                    }
                }
        }
    }

    private fun showError(error: DefaultResult.Error<*>) {
        if (error.exception.code() == 401)
            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
        else
            AppUtils.handleError(error.response.code(), error.bodyError.message.toString(), requireActivity())
    }

    private fun navigateToLogin() {
        Hawk.put("GOTO_LOGIN", "GOTO_LOGIN")
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    override fun onClick(view: View?) {
        // Everything but back needs the details loaded.
        if (view?.id != R.id.img_view_back_movies && !::movieDetailResponse.isInitialized) return
        when (view?.id) {
            R.id.img_view_back_movies -> activity?.finish()
            R.id.btn_state -> play()
            R.id.txt_view_download -> download()
            // The play icon sits on the trailer: both open it.
            R.id.img_play, R.id.relative_layout_trailer -> {
                Hawk.put("SHOW_TRAILER", "true")
                Hawk.put("TRAILER_PATH", movieDetailResponse.trailerPath)
                startActivity(Intent(requireActivity(), PlayerActivity::class.java))
            }
            R.id.img_like -> changeLike(10)
            R.id.img_dislike -> changeLike(1)
            R.id.txt_view_comment -> {
                val intent = Intent(requireActivity(), CommentActivity::class.java)
                intent.putExtra("movies", "movies")
                intent.putExtra("title", movieDetailResponse.titleFa)
                intent.putExtra("movieId", movieDetailResponse.id!!)
                startActivity(intent)
            }
            R.id.txt_view_share -> AppUtils.shareText(
                requireActivity(),
                AppUtils.getShareLink(requireActivity(), movieDetailResponse.id.toString(), "movies")
            )
        }
    }

    override fun onCastClick(cast: Cast, position: Int) {
        cast.castId?.let {
            startActivity(Intent(requireActivity(), CastActivity::class.java).putExtra("CAST_ID", it))
        }
    }

    override fun onMovieClick(movie: Item) {
        val id = movie.id ?: return
        if (movie.isSeries == true) AppUtils.showSeriesDetailsDialog(id, requireActivity())
        else AppUtils.showMovieDetailsDialog(id, requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
