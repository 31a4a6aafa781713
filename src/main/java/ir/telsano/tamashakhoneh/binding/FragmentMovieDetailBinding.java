/*
 * Resolves the views of the fragment_movie_detail layout, rooted in a NestedScrollView, into a
 * binding with typed fields for several image views, two RecyclerViews, a RelativeLayout and a set
 * of text views. Only the three-argument inflate exists, so a caller must supply a parent (or
 * null) and an attach flag; it then delegates to bind. bind checks twenty-two ids in a fixed
 * order, stops at the first missing one and throws with that id's resource name, and casts the
 * root only after every lookup has passed.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class FragmentMovieDetailBinding {
    private final NestedScrollView rootView;

    /**
     * Bound from R.id.btn_state but typed as AppCompatTextView, so the view with that id must be
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    public final AppCompatTextView stateText;

    public final AppCompatImageView coverImage;

    public final AppCompatImageView dislikeImage;

    public final AppCompatImageView likeImage;

    public final AppCompatImageView playImage;

    public final AppCompatImageView backMoviesImage;

    public final RecyclerView castRecyclerView;

    public final RecyclerView recommendRecyclerView;

    public final RelativeLayout trailerLayout;

    public final AppCompatTextView nameText;

    public final AppCompatTextView commentText;

    public final AppCompatTextView countryText;

    public final AppCompatTextView downloadText;

    public final AppCompatTextView shareText;

    public final AppCompatTextView timeText;

    /**
     * Twenty-three parameters: the root first, then views in bind's lookup order; many share a
     * type, so the argument order in bind's final call is the only thing tying each field to its
     * id.
     */
    private FragmentMovieDetailBinding(NestedScrollView rootView, AppCompatTextView stateText,
            ConstraintLayout constraintLike, ConstraintLayout constraintShare, View firstDivider,
            AppCompatImageView coverImage, AppCompatImageView dislikeImage,
            AppCompatImageView likeImage, AppCompatImageView playImage,
            AppCompatImageView viewImage, AppCompatImageView backMoviesImage,
            RecyclerView castRecyclerView, RecyclerView recommendRecyclerView,
            RelativeLayout trailerLayout, View secondDivider, AppCompatTextView castText,
            AppCompatTextView nameText, AppCompatTextView recommendText,
            AppCompatTextView commentText, AppCompatTextView countryText,
            AppCompatTextView downloadText, AppCompatTextView shareText, AppCompatTextView timeText) {
        this.rootView = rootView;
        this.stateText = stateText;
        this.coverImage = coverImage;
        this.dislikeImage = dislikeImage;
        this.likeImage = likeImage;
        this.playImage = playImage;
        this.backMoviesImage = backMoviesImage;
        this.castRecyclerView = castRecyclerView;
        this.recommendRecyclerView = recommendRecyclerView;
        this.trailerLayout = trailerLayout;
        this.nameText = nameText;
        this.commentText = commentText;
        this.countryText = countryText;
        this.downloadText = downloadText;
        this.shareText = shareText;
        this.timeText = timeText;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent without attaching during inflation, so layout params come from
     * parent; when attachToParent is true the root is added afterwards, and parent must then be
     * non-null.
     */
    public static FragmentMovieDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_movie_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null result for any id breaks out to the error path. Example: if txt_view_share is absent,
     * the lookups through txt_view_download succeed, id holds R.id.txt_view_share at the break,
     * and the exception message ends with that resource's name.
     */
    public static FragmentMovieDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_state;
            AppCompatTextView stateText = rootView.findViewById(id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.constraint_like;
            ConstraintLayout constraintLike = rootView.findViewById(id);
            if (constraintLike == null) {
                break missingId;
            }

            id = R.id.constraint_share;
            ConstraintLayout constraintShare = rootView.findViewById(id);
            if (constraintShare == null) {
                break missingId;
            }

            id = R.id.first_divider;
            // Typed as plain View, so a view of any class with this id passes the lookup.
            View firstDivider = rootView.findViewById(id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.img_cover;
            AppCompatImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.img_dislike;
            AppCompatImageView dislikeImage = rootView.findViewById(id);
            if (dislikeImage == null) {
                break missingId;
            }

            id = R.id.img_like;
            AppCompatImageView likeImage = rootView.findViewById(id);
            if (likeImage == null) {
                break missingId;
            }

            id = R.id.img_play;
            AppCompatImageView playImage = rootView.findViewById(id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.img_view;
            AppCompatImageView viewImage = rootView.findViewById(id);
            if (viewImage == null) {
                break missingId;
            }

            id = R.id.img_view_back_movies;
            AppCompatImageView backMoviesImage = rootView.findViewById(id);
            if (backMoviesImage == null) {
                break missingId;
            }

            id = R.id.recycler_view_cast;
            RecyclerView castRecyclerView = rootView.findViewById(id);
            if (castRecyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_recommend;
            RecyclerView recommendRecyclerView = rootView.findViewById(id);
            if (recommendRecyclerView == null) {
                break missingId;
            }

            id = R.id.relative_layout_trailer;
            RelativeLayout trailerLayout = rootView.findViewById(id);
            if (trailerLayout == null) {
                break missingId;
            }

            id = R.id.second_divider;
            View secondDivider = rootView.findViewById(id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.txt_cast;
            AppCompatTextView castText = rootView.findViewById(id);
            if (castText == null) {
                break missingId;
            }

            id = R.id.txt_name;
            AppCompatTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.txt_recommend;
            AppCompatTextView recommendText = rootView.findViewById(id);
            if (recommendText == null) {
                break missingId;
            }

            id = R.id.txt_view_comment;
            AppCompatTextView commentText = rootView.findViewById(id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.txt_view_country;
            AppCompatTextView countryText = rootView.findViewById(id);
            if (countryText == null) {
                break missingId;
            }

            id = R.id.txt_view_download;
            AppCompatTextView downloadText = rootView.findViewById(id);
            if (downloadText == null) {
                break missingId;
            }

            id = R.id.txt_view_share;
            AppCompatTextView shareText = rootView.findViewById(id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.txt_view_time;
            AppCompatTextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            // The NestedScrollView cast runs after all lookups, so a root of another type shows up
            // as ClassCastException only when every id exists.
            return new FragmentMovieDetailBinding((NestedScrollView) rootView, stateText, constraintLike, constraintShare, firstDivider, coverImage, dislikeImage, likeImage, playImage, viewImage, backMoviesImage, castRecyclerView, recommendRecyclerView, trailerLayout, secondDivider, castText, nameText, recommendText, commentText, countryText, downloadText, shareText, timeText);
        }
        // id is the last id tried, so the message points at the first missing view in lookup
        // order, even if later ones are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an unchecked NullPointerException, so callers of bind and
        // inflate need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
