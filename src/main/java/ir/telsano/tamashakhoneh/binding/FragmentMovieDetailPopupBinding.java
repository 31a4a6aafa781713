/*
 * Resolves the views of the fragment_movie_detail_popup layout into a binding whose root must be a
 * ConstraintLayout, with typed fields for seven image-view slots, a genres RecyclerView, four
 * RelativeLayouts and several text views, one of them a JustifiedTextView. inflate hands its root
 * to bind, which checks four container ids, then casts the root, then checks twenty-one more ids
 * in order. The first null lookup ends in an exception naming that id; success builds the object
 * through the private constructor, which keeps part of the resolved views as public fields.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.codesgood.views.JustifiedTextView;

import ir.telsano.tamashakhoneh.R;

public final class FragmentMovieDetailPopupBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView posterImage;

    /**
     * Filled from R.id.img_view_age_range; the separate R.id.txt_view_age_range resolves to a
     * CardView in bind, not to this field.
     */
    public final AppCompatImageView ageRangeImage;

    public final AppCompatImageView backImage;

    /**
     * Comes from R.id.recycler_view_genres; the binding holds the view only, and any adapter or
     * layout manager must be set by the caller.
     */
    public final RecyclerView genresRecyclerView;

    public final RelativeLayout bookmarkLayout;

    public final RelativeLayout detailsLayout;

    public final RelativeLayout playLayout;

    public final RelativeLayout removeBookmarkLayout;

    public final AppCompatTextView movieNameText;

    /**
     * Typed as plain TextView rather than AppCompatTextView, matching the lookup of
     * R.id.txt_view_add_remove_list in bind.
     */
    public final TextView addRemoveListText;

    /**
     * bind requires the view with R.id.txt_view_description to be a com.codesgood
     * JustifiedTextView or subclass, or its assignment throws ClassCastException.
     */
    public final JustifiedTextView descriptionText;

    public final AppCompatTextView imdbText;

    public final TextView playLoginText;

    public final TextView removeListText;

    public final AppCompatTextView typeText;

    public final AppCompatTextView yearText;

    /**
     * The root arrives twice, as rootView and again as constraintLayout, both from the same cast
     * in bind; parameter order must stay aligned with bind's final call, since many neighbours
     * share a type.
     */
    private FragmentMovieDetailPopupBinding(ConstraintLayout rootView,
            CardView rootforCardView, ConstraintLayout descriptionLayout,
            ConstraintLayout featuresLayout, ConstraintLayout genreLayout,
            ConstraintLayout constraintLayout, AppCompatImageView imgPoster,
            AppCompatImageView imgViewAdd, AppCompatImageView imgAgeRange,
            AppCompatImageView imgBack, AppCompatImageView imgViewMoreDetails,
            AppCompatImageView imgViewPlay, AppCompatImageView imgViewRemoveListMovie,
            RecyclerView recyclerViewGenres, RelativeLayout relLayoutBookmark,
            RelativeLayout relLayoutDetails, RelativeLayout relLayoutPlay,
            RelativeLayout relLayoutRemoveBookmark, AppCompatTextView txtMovieName,
            TextView txtAddToList, CardView txtAgeRange, JustifiedTextView txtDescription,
            AppCompatTextView txtImdb, TextView txtPlayLogin, TextView txtRomoveList,
            AppCompatTextView txtType, AppCompatTextView txtYear) {
        this.rootView = rootView;
        this.posterImage = imgPoster;
        this.ageRangeImage = imgAgeRange;
        this.backImage = imgBack;
        this.genresRecyclerView = recyclerViewGenres;
        this.bookmarkLayout = relLayoutBookmark;
        this.detailsLayout = relLayoutDetails;
        this.playLayout = relLayoutPlay;
        this.removeBookmarkLayout = relLayoutRemoveBookmark;
        this.movieNameText = txtMovieName;
        this.addRemoveListText = txtAddToList;
        this.descriptionText = txtDescription;
        this.imdbText = txtImdb;
        this.playLoginText = txtPlayLogin;
        this.removeListText = txtRomoveList;
        this.typeText = txtType;
        this.yearText = txtYear;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Layout params come from parent while the inflater itself never attaches; attachToParent true
     * with a null parent throws at addView.
     */
    public static FragmentMovieDetailPopupBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_movie_detail_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and the labeled block is left at the first null, with id still
     * holding the failing value. Example: a layout lacking recycler_view_genres passes the four
     * container ids, the root cast and the seven image ids, then breaks with id equal to
     * R.id.recycler_view_genres.
     */
    public static FragmentMovieDetailPopupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cardView;
            CardView rootforCardView = rootView.findViewById(id);
            if (rootforCardView == null) {
                break missingId;
            }

            id = R.id.cnt_lyt_description;
            ConstraintLayout descriptionLayout = rootView.findViewById(id);
            if (descriptionLayout == null) {
                break missingId;
            }

            id = R.id.cnt_lyt_features;
            ConstraintLayout featuresLayout = rootView.findViewById(id);
            if (featuresLayout == null) {
                break missingId;
            }

            id = R.id.cnt_lyt_genre;
            ConstraintLayout genreLayout = rootView.findViewById(id);
            if (genreLayout == null) {
                break missingId;
            }

            // Cast after only four lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException here, and a missing id further down the list is then never
            // reported.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.img_poster;
            AppCompatImageView imgPoster = rootView.findViewById(id);
            if (imgPoster == null) {
                break missingId;
            }

            id = R.id.img_view_add_list_movie;
            AppCompatImageView imgViewAdd = rootView.findViewById(id);
            if (imgViewAdd == null) {
                break missingId;
            }

            id = R.id.img_view_age_range;
            AppCompatImageView imgAgeRange = rootView.findViewById(id);
            if (imgAgeRange == null) {
                break missingId;
            }

            id = R.id.img_view_back;
            AppCompatImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_view_more_details;
            AppCompatImageView imgViewMoreDetails = rootView.findViewById(id);
            if (imgViewMoreDetails == null) {
                break missingId;
            }

            id = R.id.img_view_play;
            AppCompatImageView imgViewPlay = rootView.findViewById(id);
            if (imgViewPlay == null) {
                break missingId;
            }

            id = R.id.img_view_remove_list_movie;
            AppCompatImageView imgViewRemoveListMovie = rootView.findViewById(id);
            if (imgViewRemoveListMovie == null) {
                break missingId;
            }

            id = R.id.recycler_view_genres;
            RecyclerView recyclerViewGenres = rootView.findViewById(id);
            if (recyclerViewGenres == null) {
                break missingId;
            }

            id = R.id.relative_layout_bookmark;
            RelativeLayout relLayoutBookmark = rootView.findViewById(id);
            if (relLayoutBookmark == null) {
                break missingId;
            }

            id = R.id.relative_layout_details;
            RelativeLayout relLayoutDetails = rootView.findViewById(id);
            if (relLayoutDetails == null) {
                break missingId;
            }

            id = R.id.relative_layout_play;
            RelativeLayout relLayoutPlay = rootView.findViewById(id);
            if (relLayoutPlay == null) {
                break missingId;
            }

            id = R.id.relative_layout_remove_bookmark;
            RelativeLayout relLayoutRemoveBookmark = rootView.findViewById(id);
            if (relLayoutRemoveBookmark == null) {
                break missingId;
            }

            id = R.id.txt_movie_name;
            AppCompatTextView txtMovieName = rootView.findViewById(id);
            if (txtMovieName == null) {
                break missingId;
            }

            id = R.id.txt_view_add_remove_list;
            TextView txtAddToList = rootView.findViewById(id);
            if (txtAddToList == null) {
                break missingId;
            }

            id = R.id.txt_view_age_range;
            // Looked up as CardView; a view of another class under this id makes the assignment
            // throw ClassCastException.
            CardView txtAgeRange = rootView.findViewById(id);
            if (txtAgeRange == null) {
                break missingId;
            }

            id = R.id.txt_view_description;
            JustifiedTextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txt_view_imdb;
            AppCompatTextView txtImdb = rootView.findViewById(id);
            if (txtImdb == null) {
                break missingId;
            }

            id = R.id.txt_view_play_login;
            TextView txtPlayLogin = rootView.findViewById(id);
            if (txtPlayLogin == null) {
                break missingId;
            }

            id = R.id.txt_view_remove_list;
            TextView txtRomoveList = rootView.findViewById(id);
            if (txtRomoveList == null) {
                break missingId;
            }

            id = R.id.txt_view_type;
            AppCompatTextView txtType = rootView.findViewById(id);
            if (txtType == null) {
                break missingId;
            }

            id = R.id.txt_view_year;
            AppCompatTextView txtYear = rootView.findViewById(id);
            if (txtYear == null) {
                break missingId;
            }

            // Runs only after all twenty-five lookups succeed; constraintLayout is passed both as
            // the root and again as its own argument.
            return new FragmentMovieDetailPopupBinding(constraintLayout, rootforCardView, descriptionLayout, featuresLayout, genreLayout, constraintLayout, imgPoster, imgViewAdd, imgAgeRange, imgBack, imgViewMoreDetails, imgViewPlay, imgViewRemoveListMovie, recyclerViewGenres, relLayoutBookmark, relLayoutDetails, relLayoutPlay, relLayoutRemoveBookmark, txtMovieName, txtAddToList, txtAgeRange, txtDescription, txtImdb, txtPlayLogin, txtRomoveList, txtType, txtYear);
        }
        // id still names the lookup that returned null, so the message identifies exactly one
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
