/*
 * Binds the fragment_series_detail layout, whose root is a NestedScrollView, to 13 typed fields.
 * inflate builds the layout and hands its root to bind. bind looks up 18 children in a fixed order
 * and throws a NullPointerException naming the first absent one. Five of those children are
 * required but not stored. Every field is assigned once in the private constructor and holds a
 * non-null view for as long as the binding exists.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class FragmentSeriesDetailBinding {
    /**
     * The view given to bind, cast to NestedScrollView; getRoot returns it unchanged.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Found under R.id.img_cover_series; the binding loads no image into it.
     */
    @NonNull
    public final AppCompatImageView imgCoverSeries;

    /**
     * Found under R.id.img_dislike and checked just before img_like.
     */
    @NonNull
    public final AppCompatImageView imgDislike;

    /**
     * Found under R.id.img_like.
     */
    @NonNull
    public final AppCompatImageView imgLike;

    /**
     * Found under R.id.img_view_back_movies; the binding wires no click handler to it.
     */
    @NonNull
    public final AppCompatImageView imgViewBackMovies;

    /**
     * Found under R.id.recycler_view_cast; like the two RecyclerViews after it, it gets no adapter
     * from this class.
     */
    @NonNull
    public final RecyclerView recyclerViewCast;

    /**
     * Found under R.id.recycler_view_seasons.
     */
    @NonNull
    public final RecyclerView recyclerViewSeasons;

    /**
     * Found under R.id.recycler_view_series_episodes.
     */
    @NonNull
    public final RecyclerView recyclerViewSeriesEpisodes;

    /**
     * Found under R.id.txt_name.
     */
    @NonNull
    public final AppCompatTextView txtName;

    /**
     * Found under R.id.txt_view_age; all six text views here are typed AppCompatTextView, so the
     * layout must use that type or a subclass.
     */
    @NonNull
    public final AppCompatTextView txtViewAge;

    @NonNull
    public final AppCompatTextView txtViewComment;

    @NonNull
    public final AppCompatTextView txtViewCountry;

    @NonNull
    public final AppCompatTextView txtViewShare;

    /**
     * Accepts constraintLike, constraintShare, coordinateLayoutParent, firstDivider and txtCast in
     * addition to the stored views, so bind demands their presence, but none is kept.
     */
    private FragmentSeriesDetailBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout constraintLike,
                                        @NonNull ConstraintLayout constraintShare, @NonNull ConstraintLayout coordinateLayoutParent,
                                        @NonNull View firstDivider, @NonNull AppCompatImageView imgCoverSeries,
                                        @NonNull AppCompatImageView imgDislike, @NonNull AppCompatImageView imgLike,
                                        @NonNull AppCompatImageView imgViewBackMovies, @NonNull RecyclerView recyclerViewCast,
                                        @NonNull RecyclerView recyclerViewSeasons, @NonNull RecyclerView recyclerViewSeriesEpisodes,
                                        @NonNull AppCompatTextView txtCast, @NonNull AppCompatTextView txtName,
                                        @NonNull AppCompatTextView txtViewAge, @NonNull AppCompatTextView txtViewComment,
                                        @NonNull AppCompatTextView txtViewCountry, @NonNull AppCompatTextView txtViewShare) {
        this.rootView = rootView;
        this.imgCoverSeries = imgCoverSeries;
        this.imgDislike = imgDislike;
        this.imgLike = imgLike;
        this.imgViewBackMovies = imgViewBackMovies;
        this.recyclerViewCast = recyclerViewCast;
        this.recyclerViewSeasons = recyclerViewSeasons;
        this.recyclerViewSeriesEpisodes = recyclerViewSeriesEpisodes;
        this.txtName = txtName;
        this.txtViewAge = txtViewAge;
        this.txtViewComment = txtViewComment;
        this.txtViewCountry = txtViewCountry;
        this.txtViewShare = txtViewShare;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeriesDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_series_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeriesDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup so the final throw names the first id whose lookup returned null.
        int id;
        missingId:
        {
            // First in lookup order; e.g. a layout missing both constraint_like and txt_name
            // reports only constraint_like.
            id = R.id.constraint_like;
            ConstraintLayout constraintLike = rootView.findViewById(R.id.constraint_like);
            if (constraintLike != null) {
                id = R.id.constraint_share;
                ConstraintLayout constraintShare = rootView.findViewById(R.id.constraint_share);
                if (constraintShare != null) {
                    id = R.id.coordinate_layout_parent;
                    // coordinate_layout_parent must resolve to a ConstraintLayout or the
                    // assignment throws ClassCastException.
                    ConstraintLayout coordinateLayoutParent = rootView.findViewById(R.id.coordinate_layout_parent);
                    if (coordinateLayoutParent != null) {
                        id = R.id.first_divider;
                        // Accepted as any View type; only a null result fails.
                        View firstDivider = rootView.findViewById(R.id.first_divider);
                        if (firstDivider != null) {
                            id = R.id.img_cover_series;
                            AppCompatImageView imgCoverSeries = rootView.findViewById(R.id.img_cover_series);
                            if (imgCoverSeries != null) {
                                id = R.id.img_dislike;
                                AppCompatImageView imgDislike = rootView.findViewById(R.id.img_dislike);
                                if (imgDislike != null) {
                                    id = R.id.img_like;
                                    AppCompatImageView imgLike = rootView.findViewById(R.id.img_like);
                                    if (imgLike != null) {
                                        id = R.id.img_view_back_movies;
                                        AppCompatImageView imgViewBackMovies = rootView.findViewById(R.id.img_view_back_movies);
                                        if (imgViewBackMovies != null) {
                                            id = R.id.recycler_view_cast;
                                            RecyclerView recyclerViewCast = rootView.findViewById(R.id.recycler_view_cast);
                                            if (recyclerViewCast != null) {
                                                id = R.id.recycler_view_seasons;
                                                RecyclerView recyclerViewSeasons = rootView.findViewById(R.id.recycler_view_seasons);
                                                if (recyclerViewSeasons != null) {
                                                    id = R.id.recycler_view_series_episodes;
                                                    RecyclerView recyclerViewSeriesEpisodes = rootView.findViewById(R.id.recycler_view_series_episodes);
                                                    if (recyclerViewSeriesEpisodes != null) {
                                                        id = R.id.txt_cast;
                                                        // txt_cast is required here even though the binding
                                                        // exposes no field for it.
                                                        AppCompatTextView txtCast = rootView.findViewById(R.id.txt_cast);
                                                        if (txtCast != null) {
                                                            id = R.id.txt_name;
                                                            AppCompatTextView txtName = rootView.findViewById(R.id.txt_name);
                                                            if (txtName != null) {
                                                                id = R.id.txt_view_age;
                                                                AppCompatTextView txtViewAge = rootView.findViewById(R.id.txt_view_age);
                                                                if (txtViewAge != null) {
                                                                    id = R.id.txt_view_comment;
                                                                    AppCompatTextView txtViewComment = rootView.findViewById(R.id.txt_view_comment);
                                                                    if (txtViewComment != null) {
                                                                        id = R.id.txt_view_country;
                                                                        AppCompatTextView txtViewCountry = rootView.findViewById(R.id.txt_view_country);
                                                                        if (txtViewCountry != null) {
                                                                            id = R.id.txt_view_share;
                                                                            AppCompatTextView txtViewShare = rootView.findViewById(R.id.txt_view_share);
                                                                            if (txtViewShare != null) {
                                                                                // The root is cast unchecked after all 18 lookups,
                                                                                // so a root of another type throws
                                                                                // ClassCastException instead of the missing-view
                                                                                // exception.
                                                                                return new FragmentSeriesDetailBinding((NestedScrollView) rootView, constraintLike,
                                                                                        constraintShare, coordinateLayoutParent, firstDivider,
                                                                                        imgCoverSeries, imgDislike, imgLike, imgViewBackMovies,
                                                                                        recyclerViewCast, recyclerViewSeasons, recyclerViewSeriesEpisodes,
                                                                                        txtCast, txtName, txtViewAge, txtViewComment, txtViewCountry,
                                                                                        txtViewShare);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached through a null lookup; the message carries that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
