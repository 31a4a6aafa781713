/*
 * Inflates fragment_subtitles_style when asked and binds its views into typed fields. inflate
 * builds the layout unattached, optionally adds it to a parent, then calls bind. bind checks
 * twelve ids in order and throws with the name of the first absent one; otherwise it passes every
 * found view to the private constructor, which stores the root and the public fields. Two
 * RecyclerViews are exposed without adapters, so the caller must set their adapters and layout
 * managers before they show items.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class SubtitlesStyleBinding {
  /**
   * Root view; the final cast in bind requires a ConstraintLayout at the top of the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton saveSubtitlesButton;

  @NonNull
  public final AppCompatImageView backImage;

  /**
   * fontSizeRecycler and typeShownRecycler come back from bind with no adapter or layout manager
   * set by this class.
   */
  @NonNull
  public final RecyclerView fontSizeRecycler;

  @NonNull
  public final RecyclerView typeShownRecycler;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Parameter order follows bind's lookups. Of the twelve views, five are stored in fields
   * alongside the root.
   */
  private SubtitlesStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appBarSetting, @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatButton saveSubtitlesButton,
      @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView backImage,
      @NonNull RecyclerView fontSizeRecycler, @NonNull RecyclerView typeShownRecycler,
      @NonNull RelativeLayout fontSizeLayout, @NonNull RelativeLayout typeShowLayout,
      @NonNull AppCompatTextView fontSizeText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView typeShownText) {
    this.rootView = rootView;
    this.saveSubtitlesButton = saveSubtitlesButton;
    this.backImage = backImage;
    this.fontSizeRecycler = fontSizeRecycler;
    this.typeShownRecycler = typeShownRecycler;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because addView is called on it
   * without a check.
   */
  @NonNull
  public static SubtitlesStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the returned view the layout root, which bind casts; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.fragment_subtitles_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static SubtitlesStyleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // Lookups are confined to rootView's subtree, so an id name shared with another layout
      // resolves to this layout's view.
      id = R.id.app_bar_setting;
      RelativeLayout appBarSetting = rootView.findViewById(id);
      if (appBarSetting == null) {
        break missingId;
      }

      // appCompatImageView and constraintLayout2 are matched by these exact id names, so renaming
      // either in the layout makes its lookup fail.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.btn_save_subtitles;
      AppCompatButton saveSubtitlesButton = rootView.findViewById(id);
      if (saveSubtitlesButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_font_size;
      RecyclerView fontSizeRecycler = rootView.findViewById(id);
      if (fontSizeRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_view_type_shown;
      RecyclerView typeShownRecycler = rootView.findViewById(id);
      if (typeShownRecycler == null) {
        break missingId;
      }

      id = R.id.relative_layout_font_size;
      RelativeLayout fontSizeLayout = rootView.findViewById(id);
      if (fontSizeLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout_type_show;
      RelativeLayout typeShowLayout = rootView.findViewById(id);
      if (typeShowLayout == null) {
        break missingId;
      }

      id = R.id.txt_view_font_size;
      AppCompatTextView fontSizeText = rootView.findViewById(id);
      if (fontSizeText == null) {
        break missingId;
      }

      id = R.id.txt_view_subtitle;
      AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.txt_view_type_shown;
      AppCompatTextView typeShownText = rootView.findViewById(id);
      if (typeShownText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the ConstraintLayout cast throws
      // ClassCastException for any other root.
      return new SubtitlesStyleBinding((ConstraintLayout) rootView, appBarSetting, appCompatImageView,
          saveSubtitlesButton, constraintLayout2, backImage, fontSizeRecycler, typeShownRecycler,
          fontSizeLayout, typeShowLayout, fontSizeText, subtitleText, typeShownText);
    }
    // Example: a layout missing txt_view_subtitle passes ten lookups and breaks at the eleventh,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries one id only, the first absent one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
