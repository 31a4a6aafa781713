/*
 * Gives typed access to the views of the activity_filter layout. The two inflate methods expand
 * that layout and pass its root to bind. bind looks up 44 child views by resource ID in a fixed
 * order and casts each one to its expected type. If every one is found, the private constructor
 * keeps the root and 31 of those views in final public fields. Otherwise bind throws a
 * NullPointerException naming the first ID it could not find. A binding holds nothing but these
 * references, so two bindings made by bind over the same root point at the same view objects.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;
import ir.telsano.tamashakhoneh.utils.RangeSeekBar.RangeSeekBar;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * All fields are final and are set once in the constructor, so a binding keeps pointing at the
 * views found when it was built, even if the view tree is changed later.
 */
public final class ActivityFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from btn_cancel; together with btnSave, these are the two AppCompatButton views the
   * layout must contain.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * The six ExpandableLayout fields come from the expandable_layout_* IDs, and each field name
   * drops the layout_ part; for example, expandableImdb is found by R.id.expandable_layout_imdb.
   */
  @NonNull
  public final ExpandableLayout expandableAge;

  @NonNull
  public final ExpandableLayout expandableCountry;

  @NonNull
  public final ExpandableLayout expandableGenre;

  @NonNull
  public final ExpandableLayout expandableImdb;

  @NonNull
  public final ExpandableLayout expandableLanguage;

  @NonNull
  public final ExpandableLayout expandableYear;

  /**
   * There is one arrow image per expandable section, bound from img_arrow_age through
   * img_arrow_year, and the six suffixes match the six expandable fields.
   */
  @NonNull
  public final AppCompatImageView imgArrowAge;

  @NonNull
  public final AppCompatImageView imgArrowCountry;

  @NonNull
  public final AppCompatImageView imgArrowGenre;

  @NonNull
  public final AppCompatImageView imgArrowImdb;

  @NonNull
  public final AppCompatImageView imgArrowLanguage;

  @NonNull
  public final AppCompatImageView imgArrowYear;

  /**
   * Bound from img_view_back; bind also requires the rel_back RelativeLayout but does not store
   * it.
   */
  @NonNull
  public final AppCompatImageView imgViewBack;

  /**
   * RecyclerView fields exist only for age, country and genre; imdb and year are the suffixes that
   * have RangeSeekBar fields instead.
   */
  @NonNull
  public final RecyclerView recyclerViewAge;

  @NonNull
  public final RecyclerView recyclerViewCountry;

  @NonNull
  public final RecyclerView recyclerViewGenre;

  /**
   * RangeSeekBar is the app's own widget from its utils package, found by sb_range_imdb and
   * sb_range_year.
   */
  @NonNull
  public final RangeSeekBar sbRangeImdb;

  @NonNull
  public final RangeSeekBar sbRangeYear;

  /**
   * The 11 TextView fields are cast to plain TextView, so any TextView subclass placed at these
   * IDs is accepted.
   */
  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtDubbing;

  @NonNull
  public final TextView txtGenre;

  @NonNull
  public final TextView txtImdb;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtSubtitleEn;

  @NonNull
  public final TextView txtSubtitleFa;

  @NonNull
  public final TextView txtVoiceEn;

  @NonNull
  public final TextView txtVoiceTr;

  @NonNull
  public final TextView txtYear;

  /**
   * Private, so a binding comes only from bind, which has already checked that every argument is
   * non-null. It takes the root plus all 44 looked-up views, in the order bind finds them, but
   * keeps only 31 of them: the seven cnt_* containers, the five divider_* images and rel_back are
   * checked for presence and then not kept.
   */
  private ActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull ConstraintLayout cntAge, @NonNull ConstraintLayout cntButton,
      @NonNull ConstraintLayout cntCountry, @NonNull ConstraintLayout cntGenre,
      @NonNull ConstraintLayout cntImdb, @NonNull ConstraintLayout cntLanguage,
      @NonNull ConstraintLayout cntYear, @NonNull AppCompatImageView dividerAge,
      @NonNull AppCompatImageView dividerCountry, @NonNull AppCompatImageView dividerGenre,
      @NonNull AppCompatImageView dividerLanguage, @NonNull AppCompatImageView dividerYear,
      @NonNull ExpandableLayout expandableAge, @NonNull ExpandableLayout expandableCountry,
      @NonNull ExpandableLayout expandableGenre, @NonNull ExpandableLayout expandableImdb,
      @NonNull ExpandableLayout expandableLanguage, @NonNull ExpandableLayout expandableYear,
      @NonNull AppCompatImageView imgArrowAge, @NonNull AppCompatImageView imgArrowCountry,
      @NonNull AppCompatImageView imgArrowGenre, @NonNull AppCompatImageView imgArrowImdb,
      @NonNull AppCompatImageView imgArrowLanguage, @NonNull AppCompatImageView imgArrowYear,
      @NonNull AppCompatImageView imgViewBack, @NonNull RecyclerView recyclerViewAge,
      @NonNull RecyclerView recyclerViewCountry, @NonNull RecyclerView recyclerViewGenre,
      @NonNull RelativeLayout relBack, @NonNull RangeSeekBar sbRangeImdb,
      @NonNull RangeSeekBar sbRangeYear, @NonNull TextView txtAge, @NonNull TextView txtCountry,
      @NonNull TextView txtDubbing, @NonNull TextView txtGenre, @NonNull TextView txtImdb,
      @NonNull TextView txtLanguage, @NonNull TextView txtSubtitleEn,
      @NonNull TextView txtSubtitleFa, @NonNull TextView txtVoiceEn, @NonNull TextView txtVoiceTr,
      @NonNull TextView txtYear) {
    // Each parameter is stored as the same reference, without wrapping, and the assignments follow
    // the order of the field declarations.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.expandableAge = expandableAge;
    this.expandableCountry = expandableCountry;
    this.expandableGenre = expandableGenre;
    this.expandableImdb = expandableImdb;
    this.expandableLanguage = expandableLanguage;
    this.expandableYear = expandableYear;
    this.imgArrowAge = imgArrowAge;
    this.imgArrowCountry = imgArrowCountry;
    this.imgArrowGenre = imgArrowGenre;
    this.imgArrowImdb = imgArrowImdb;
    this.imgArrowLanguage = imgArrowLanguage;
    this.imgArrowYear = imgArrowYear;
    this.imgViewBack = imgViewBack;
    this.recyclerViewAge = recyclerViewAge;
    this.recyclerViewCountry = recyclerViewCountry;
    this.recyclerViewGenre = recyclerViewGenre;
    this.sbRangeImdb = sbRangeImdb;
    this.sbRangeYear = sbRangeYear;
    this.txtAge = txtAge;
    this.txtCountry = txtCountry;
    this.txtDubbing = txtDubbing;
    this.txtGenre = txtGenre;
    this.txtImdb = txtImdb;
    this.txtLanguage = txtLanguage;
    this.txtSubtitleEn = txtSubtitleEn;
    this.txtSubtitleFa = txtSubtitleFa;
    this.txtVoiceEn = txtVoiceEn;
    this.txtVoiceTr = txtVoiceTr;
    this.txtYear = txtYear;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps root as the inflated layout itself;
    // with attachToRoot true, LayoutInflater would return parent instead, and bind would search
    // and cast the wrong view. parent is still passed so that the root's layout_* attributes
    // become layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    // The label has the same name, missingId, as the String declared after the block; labels and
    // variables live in separate namespaces, so the two do not clash.
    missingId: {
      // id is assigned before each lookup, so at any break it names the view that just failed
      // rather than the one before it.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = (AppCompatButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = (AppCompatButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of ID, cnt_* containers included, so when several
      // views are missing, only the first in that order is reported.
      id = R.id.cnt_age;
      ConstraintLayout cntAge = (ConstraintLayout) rootView.findViewById(id);
      if (cntAge == null) {
        break missingId;
      }

      id = R.id.cnt_button;
      ConstraintLayout cntButton = (ConstraintLayout) rootView.findViewById(id);
      if (cntButton == null) {
        break missingId;
      }

      id = R.id.cnt_country;
      ConstraintLayout cntCountry = (ConstraintLayout) rootView.findViewById(id);
      if (cntCountry == null) {
        break missingId;
      }

      id = R.id.cnt_genre;
      ConstraintLayout cntGenre = (ConstraintLayout) rootView.findViewById(id);
      if (cntGenre == null) {
        break missingId;
      }

      id = R.id.cnt_imdb;
      ConstraintLayout cntImdb = (ConstraintLayout) rootView.findViewById(id);
      if (cntImdb == null) {
        break missingId;
      }

      id = R.id.cnt_language;
      ConstraintLayout cntLanguage = (ConstraintLayout) rootView.findViewById(id);
      if (cntLanguage == null) {
        break missingId;
      }

      id = R.id.cnt_year;
      ConstraintLayout cntYear = (ConstraintLayout) rootView.findViewById(id);
      if (cntYear == null) {
        break missingId;
      }

      // The divider images are only checked for presence; like the cnt_* containers, they reach
      // the constructor but are not stored in fields.
      id = R.id.divider_age;
      AppCompatImageView dividerAge = (AppCompatImageView) rootView.findViewById(id);
      if (dividerAge == null) {
        break missingId;
      }

      id = R.id.divider_country;
      AppCompatImageView dividerCountry = (AppCompatImageView) rootView.findViewById(id);
      if (dividerCountry == null) {
        break missingId;
      }

      id = R.id.divider_genre;
      AppCompatImageView dividerGenre = (AppCompatImageView) rootView.findViewById(id);
      if (dividerGenre == null) {
        break missingId;
      }

      id = R.id.divider_language;
      AppCompatImageView dividerLanguage = (AppCompatImageView) rootView.findViewById(id);
      if (dividerLanguage == null) {
        break missingId;
      }

      id = R.id.divider_year;
      AppCompatImageView dividerYear = (AppCompatImageView) rootView.findViewById(id);
      if (dividerYear == null) {
        break missingId;
      }

      id = R.id.expandable_layout_age;
      // A view that exists at this ID but has another class makes the cast throw
      // ClassCastException, not the missing-view NullPointerException.
      ExpandableLayout expandableAge = (ExpandableLayout) rootView.findViewById(id);
      if (expandableAge == null) {
        break missingId;
      }

      id = R.id.expandable_layout_country;
      ExpandableLayout expandableCountry = (ExpandableLayout) rootView.findViewById(id);
      if (expandableCountry == null) {
        break missingId;
      }

      id = R.id.expandable_layout_genre;
      ExpandableLayout expandableGenre = (ExpandableLayout) rootView.findViewById(id);
      if (expandableGenre == null) {
        break missingId;
      }

      id = R.id.expandable_layout_imdb;
      ExpandableLayout expandableImdb = (ExpandableLayout) rootView.findViewById(id);
      if (expandableImdb == null) {
        break missingId;
      }

      id = R.id.expandable_layout_language;
      ExpandableLayout expandableLanguage = (ExpandableLayout) rootView.findViewById(id);
      if (expandableLanguage == null) {
        break missingId;
      }

      id = R.id.expandable_layout_year;
      ExpandableLayout expandableYear = (ExpandableLayout) rootView.findViewById(id);
      if (expandableYear == null) {
        break missingId;
      }

      id = R.id.img_arrow_age;
      AppCompatImageView imgArrowAge = (AppCompatImageView) rootView.findViewById(id);
      if (imgArrowAge == null) {
        break missingId;
      }

      id = R.id.img_arrow_country;
      AppCompatImageView imgArrowCountry = (AppCompatImageView) rootView.findViewById(id);
      if (imgArrowCountry == null) {
        break missingId;
      }

      id = R.id.img_arrow_genre;
      AppCompatImageView imgArrowGenre = (AppCompatImageView) rootView.findViewById(id);
      if (imgArrowGenre == null) {
        break missingId;
      }

      id = R.id.img_arrow_imdb;
      AppCompatImageView imgArrowImdb = (AppCompatImageView) rootView.findViewById(id);
      if (imgArrowImdb == null) {
        break missingId;
      }

      id = R.id.img_arrow_language;
      AppCompatImageView imgArrowLanguage = (AppCompatImageView) rootView.findViewById(id);
      if (imgArrowLanguage == null) {
        break missingId;
      }

      id = R.id.img_arrow_year;
      AppCompatImageView imgArrowYear = (AppCompatImageView) rootView.findViewById(id);
      if (imgArrowYear == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView imgViewBack = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      id = R.id.recycler_view_age;
      RecyclerView recyclerViewAge = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewAge == null) {
        break missingId;
      }

      id = R.id.recycler_view_country;
      RecyclerView recyclerViewCountry = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.recycler_view_genre;
      RecyclerView recyclerViewGenre = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewGenre == null) {
        break missingId;
      }

      // rel_back must exist for bind to succeed, even though no field of the binding refers to it.
      id = R.id.rel_back;
      RelativeLayout relBack = (RelativeLayout) rootView.findViewById(id);
      if (relBack == null) {
        break missingId;
      }

      id = R.id.sb_range_imdb;
      RangeSeekBar sbRangeImdb = (RangeSeekBar) rootView.findViewById(id);
      if (sbRangeImdb == null) {
        break missingId;
      }

      id = R.id.sb_range_year;
      RangeSeekBar sbRangeYear = (RangeSeekBar) rootView.findViewById(id);
      if (sbRangeYear == null) {
        break missingId;
      }

      // The last eleven lookups are the TextViews; reaching the return below means all 44 lookups
      // returned non-null.
      id = R.id.txt_age;
      TextView txtAge = (TextView) rootView.findViewById(id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txt_country;
      TextView txtCountry = (TextView) rootView.findViewById(id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_dubbing;
      TextView txtDubbing = (TextView) rootView.findViewById(id);
      if (txtDubbing == null) {
        break missingId;
      }

      id = R.id.txt_genre;
      TextView txtGenre = (TextView) rootView.findViewById(id);
      if (txtGenre == null) {
        break missingId;
      }

      id = R.id.txt_imdb;
      TextView txtImdb = (TextView) rootView.findViewById(id);
      if (txtImdb == null) {
        break missingId;
      }

      id = R.id.txt_language;
      TextView txtLanguage = (TextView) rootView.findViewById(id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_en;
      TextView txtSubtitleEn = (TextView) rootView.findViewById(id);
      if (txtSubtitleEn == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_fa;
      TextView txtSubtitleFa = (TextView) rootView.findViewById(id);
      if (txtSubtitleFa == null) {
        break missingId;
      }

      id = R.id.txt_voice_en;
      TextView txtVoiceEn = (TextView) rootView.findViewById(id);
      if (txtVoiceEn == null) {
        break missingId;
      }

      id = R.id.txt_voice_tr;
      TextView txtVoiceTr = (TextView) rootView.findViewById(id);
      if (txtVoiceTr == null) {
        break missingId;
      }

      id = R.id.txt_year;
      TextView txtYear = (TextView) rootView.findViewById(id);
      if (txtYear == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with a missing-ID message.
      return new ActivityFilterBinding((ConstraintLayout) rootView, btnCancel, btnSave, cntAge,
          cntButton, cntCountry, cntGenre, cntImdb, cntLanguage, cntYear, dividerAge, dividerCountry,
          dividerGenre, dividerLanguage, dividerYear, expandableAge, expandableCountry,
          expandableGenre, expandableImdb, expandableLanguage, expandableYear, imgArrowAge,
          imgArrowCountry, imgArrowGenre, imgArrowImdb, imgArrowLanguage, imgArrowYear, imgViewBack,
          recyclerViewAge, recyclerViewCountry, recyclerViewGenre, relBack, sbRangeImdb,
          sbRangeYear, txtAge, txtCountry, txtDubbing, txtGenre, txtImdb, txtLanguage, txtSubtitleEn,
          txtSubtitleFa, txtVoiceEn, txtVoiceTr, txtYear);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, such as a name ending in id/btn_save, and throws
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of inflate and bind receive either a
    // fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
