package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ir.telsano.tamashakhoneh.R;

public final class RowHistorySubscribeRecordBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout that getRoot returns, so changes to one show through the other.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatTextView txtBuyDate;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPrice;

  private RowHistorySubscribeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull AppCompatTextView txtBuyDate,
      @NonNull AppCompatTextView txtName, @NonNull AppCompatTextView txtPrice) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.txtBuyDate = txtBuyDate;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHistorySubscribeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent branch below is the only place the row is added to parent, since the
    // inflater is told not to attach.
    View root = inflater.inflate(R.layout.row_history_subscribe_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHistorySubscribeRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the root directly instead of a lookup, so itemLayout never causes the missing-ID
      // path; a root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // id is assigned only from here on, which is fine because the break paths all come after an
      // assignment.
      id = R.id.txt_buy_date;
      AppCompatTextView txtBuyDate = (AppCompatTextView) rootView.findViewById(id);
      if (txtBuyDate == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = (AppCompatTextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_price;
      AppCompatTextView txtPrice = (AppCompatTextView) rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemLayout.
      return new RowHistorySubscribeRecordBinding(itemLayout, itemLayout, txtBuyDate,
          txtName, txtPrice);
    }
    // Names the last ID tried; if txt_name is missing, txt_buy_date has already passed and
    // txt_price is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
