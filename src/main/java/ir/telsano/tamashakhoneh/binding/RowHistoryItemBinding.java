package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class RowHistoryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPoster;

  @NonNull
  public final AppCompatTextView txtBuyDate;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Receives all eleven views bind found and stores four. The card, both containers, both dividers
   * and the two title texts must exist for bind to succeed, but can be reached only through
   * getRoot.
   */
  private RowHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout cntNotif,
      @NonNull ConstraintLayout cntPoster, @NonNull AppCompatImageView divider,
      @NonNull AppCompatImageView divider2, @NonNull AppCompatImageView imgPoster,
      @NonNull AppCompatTextView txtBuyDate, @NonNull AppCompatTextView txtBuyDateTitle,
      @NonNull AppCompatTextView txtPrice, @NonNull AppCompatTextView txtPriceTitle,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.txtBuyDate = txtBuyDate;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the row pick up layout parameters that suit the list it goes into, while
    // attachToRoot false leaves the add to the caller or the branch below.
    View root = inflater.inflate(R.layout.row_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHistoryItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the throw below can name whichever view was not
    // found.
    int id;
    missingId: {
      // The checks go cardView, cnt_notif, cnt_poster, divider, divider2, img_poster,
      // txt_buy_date, txt_buy_date_title, txt_price, txt_price_title, txt_title. A row lacking
      // both divider2 and txt_price reports divider2, the fifth check, and never reaches the
      // ninth.
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cnt_notif;
      ConstraintLayout cntNotif = (ConstraintLayout) rootView.findViewById(id);
      if (cntNotif == null) {
        break missingId;
      }

      id = R.id.cnt_poster;
      ConstraintLayout cntPoster = (ConstraintLayout) rootView.findViewById(id);
      if (cntPoster == null) {
        break missingId;
      }

      id = R.id.divider;
      AppCompatImageView divider = (AppCompatImageView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      AppCompatImageView divider2 = (AppCompatImageView) rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.img_poster;
      AppCompatImageView imgPoster = (AppCompatImageView) rootView.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.txt_buy_date;
      // txt_buy_date and txt_buy_date_title are separate IDs; each must exist, and only the first
      // is kept in a field.
      AppCompatTextView txtBuyDate = (AppCompatTextView) rootView.findViewById(id);
      if (txtBuyDate == null) {
        break missingId;
      }

      id = R.id.txt_buy_date_title;
      AppCompatTextView txtBuyDateTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtBuyDateTitle == null) {
        break missingId;
      }

      id = R.id.txt_price;
      AppCompatTextView txtPrice = (AppCompatTextView) rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_price_title;
      AppCompatTextView txtPriceTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtPriceTitle == null) {
        break missingId;
      }

      // findViewById matches the root too, so a root with this ID would be returned here and then
      // fail the cast to AppCompatTextView.
      id = R.id.txt_title;
      AppCompatTextView txtTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here, after
      // every lookup has passed.
      return new RowHistoryItemBinding((ConstraintLayout) rootView, cardView, cntNotif, cntPoster,
          divider, divider2, imgPoster, txtBuyDate, txtBuyDateTitle, txtPrice, txtPriceTitle,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
