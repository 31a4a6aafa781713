/*
 * Inflates the fragment_series_detail_popup layout on request and binds its views to typed fields.
 * inflate builds the layout without attaching, optionally adds it to a parent, and then hands the
 * root to bind. bind looks up each required id in a fixed order, and the first absent one ends the
 * search with an exception naming it. Otherwise every found view goes to the private constructor,
 * which stores the root and the views exposed as public fields, and getRoot returns the
 * ConstraintLayout root.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.codesgood.views.JustifiedTextView;

import ir.telsano.tamashakhoneh.R;

public final class SeriesDetailPopupBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout only while building the
   * binding, after all lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView posterImage;

  @NonNull
  public final AppCompatImageView ageRangeImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RelativeLayout bookmarkLayout;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final RelativeLayout removeBookmarkLayout;

  @NonNull
  public final AppCompatTextView seriesNameText;

  /**
   * addRemoveListText, playLoginText and removeListText are plain TextView fields, so their
   * lookups accept any TextView subclass, while the AppCompatTextView fields require that class.
   */
  @NonNull
  public final TextView addRemoveListText;

  /**
   * descriptionText is of the JustifiedTextView library class. The view under
   * txt_view_description_series must be that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final JustifiedTextView descriptionText;

  @NonNull
  public final AppCompatTextView imdbText;

  @NonNull
  public final RecyclerView seriesGenresRecycler;

  @NonNull
  public final TextView playLoginText;

  @NonNull
  public final TextView removeListText;

  @NonNull
  public final AppCompatTextView yearSeriesText;

  /**
   * Parameter order matches bind's lookup order, so a new view must be added at the same position
   * in both.
   */
  private SeriesDetailPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout cntLytDescription,
      @NonNull ConstraintLayout cntLytFeatures, @NonNull ConstraintLayout cntLytGenre,
      @NonNull AppCompatImageView posterImage, @NonNull AppCompatImageView addListMovieImage,
      @NonNull AppCompatImageView ageRangeImage, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView moreDetailsImage, @NonNull AppCompatImageView playImage,
      @NonNull AppCompatImageView removeListMovieImage, @NonNull RecyclerView seriesGenresRecycler,
      @NonNull RelativeLayout bookmarkLayout, @NonNull RelativeLayout detailsLayout,
      @NonNull RelativeLayout playLayout, @NonNull RelativeLayout removeBookmarkLayout,
      @NonNull AppCompatTextView seriesNameText, @NonNull TextView addRemoveListText,
      @NonNull CardView txtViewAgeRangeSeries, @NonNull JustifiedTextView descriptionText,
      @NonNull AppCompatTextView imdbText, @NonNull TextView playLoginText,
      @NonNull TextView removeListText, @NonNull AppCompatTextView yearSeriesText) {
    this.rootView = rootView;
    this.posterImage = posterImage;
    this.ageRangeImage = ageRangeImage;
    this.backImage = backImage;
    this.seriesGenresRecycler = seriesGenresRecycler;
    this.bookmarkLayout = bookmarkLayout;
    this.detailsLayout = detailsLayout;
    this.playLayout = playLayout;
    this.removeBookmarkLayout = removeBookmarkLayout;
    this.seriesNameText = seriesNameText;
    this.addRemoveListText = addRemoveListText;
    this.descriptionText = descriptionText;
    this.imdbText = imdbText;
    this.playLoginText = playLoginText;
    this.removeListText = removeListText;
    this.yearSeriesText = yearSeriesText;
  }

  /**
   * Returns the ConstraintLayout root given to bind, which inflate obtained from LayoutInflater.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since parent.addView runs without a
   * null check.
   */
  @NonNull
  public static SeriesDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's root instead of
    // parent, so bind receives the view it expects. parent still provides layout params when
    // present.
    View root = inflater.inflate(R.layout.fragment_series_detail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws while the root is already a child
    // of parent.
    return bind(root);
  }

  /**
   * Accepts a view whose subtree contains all twenty-four ids and whose own class is
   * ConstraintLayout; anything else throws NullPointerException or ClassCastException.
   */
  @NonNull
  public static SeriesDetailPopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // Lookups run from cardView onward in this fixed order. When several views are absent, only
      // the earliest in this order is reported.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The three cnt_lyt containers must exist for bind to succeed. They are passed to the
      // constructor but get no public field.
      id = R.id.cnt_lyt_description;
      ConstraintLayout cntLytDescription = rootView.findViewById(id);
      if (cntLytDescription == null) {
        break missingId;
      }

      id = R.id.cnt_lyt_features;
      ConstraintLayout cntLytFeatures = rootView.findViewById(id);
      if (cntLytFeatures == null) {
        break missingId;
      }

      id = R.id.cnt_lyt_genre;
      ConstraintLayout cntLytGenre = rootView.findViewById(id);
      if (cntLytGenre == null) {
        break missingId;
      }

      id = R.id.img_poster_series;
      AppCompatImageView posterImage = rootView.findViewById(id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.img_view_add_list_movie;
      AppCompatImageView addListMovieImage = rootView.findViewById(id);
      if (addListMovieImage == null) {
        break missingId;
      }

      id = R.id.img_view_age_range;
      AppCompatImageView ageRangeImage = rootView.findViewById(id);
      if (ageRangeImage == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.img_view_more_details;
      AppCompatImageView moreDetailsImage = rootView.findViewById(id);
      if (moreDetailsImage == null) {
        break missingId;
      }

      id = R.id.img_view_play;
      AppCompatImageView playImage = rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.img_view_remove_list_movie;
      AppCompatImageView removeListMovieImage = rootView.findViewById(id);
      if (removeListMovieImage == null) {
        break missingId;
      }

      // The genres list is only located here; this class never sets an adapter on it, so the
      // caller must do that.
      id = R.id.recycler_view_series_genres;
      RecyclerView seriesGenresRecycler = rootView.findViewById(id);
      if (seriesGenresRecycler == null) {
        break missingId;
      }

      id = R.id.relative_layout_bookmark;
      RelativeLayout bookmarkLayout = rootView.findViewById(id);
      if (bookmarkLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout_details;
      RelativeLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout_play;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout_remove_bookmark;
      RelativeLayout removeBookmarkLayout = rootView.findViewById(id);
      if (removeBookmarkLayout == null) {
        break missingId;
      }

      id = R.id.txt_series_name;
      AppCompatTextView seriesNameText = rootView.findViewById(id);
      if (seriesNameText == null) {
        break missingId;
      }

      id = R.id.txt_view_add_remove_list;
      TextView addRemoveListText = rootView.findViewById(id);
      if (addRemoveListText == null) {
        break missingId;
      }

      // This id must resolve to a CardView; a view of another class under it fails this assignment
      // with ClassCastException.
      id = R.id.txt_view_age_range_series;
      CardView txtViewAgeRangeSeries = rootView.findViewById(id);
      if (txtViewAgeRangeSeries == null) {
        break missingId;
      }

      id = R.id.txt_view_description_series;
      JustifiedTextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txt_view_imdb_series;
      AppCompatTextView imdbText = rootView.findViewById(id);
      if (imdbText == null) {
        break missingId;
      }

      id = R.id.txt_view_play_login;
      TextView playLoginText = rootView.findViewById(id);
      if (playLoginText == null) {
        break missingId;
      }

      id = R.id.txt_view_remove_list;
      TextView removeListText = rootView.findViewById(id);
      if (removeListText == null) {
        break missingId;
      }

      id = R.id.txt_view_year_series;
      AppCompatTextView yearSeriesText = rootView.findViewById(id);
      if (yearSeriesText == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the ConstraintLayout cast here throws
      // ClassCastException for any other root class.
      return new SeriesDetailPopupBinding((ConstraintLayout) rootView, cardView,
          cntLytDescription, cntLytFeatures, cntLytGenre, posterImage, addListMovieImage,
          ageRangeImage, backImage, moreDetailsImage, playImage, removeListMovieImage,
          seriesGenresRecycler, bookmarkLayout, detailsLayout, playLayout, removeBookmarkLayout,
          seriesNameText, addRemoveListText, txtViewAgeRangeSeries, descriptionText, imdbText,
          playLoginText, removeListText, yearSeriesText);
    }
    // Example: a layout lacking img_view_play passes nine lookups and breaks at the tenth, and the
    // message ends with id/img_view_play.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so restoring it may expose the next absent one on the
    // following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
