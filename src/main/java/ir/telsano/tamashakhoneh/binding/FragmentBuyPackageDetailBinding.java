/*
 * Binds the fragment_buy_package_detail layout and exposes the package image, the day, month,
 * price, discount price and tax price texts, the discount code field, and the check-code and
 * payment buttons. inflate inflates without attaching and hands the view to bind. bind looks up
 * fifteen ids in a fixed order and throws on the first one that is absent, so the layout must
 * contain all of them even where the binding keeps no field. The root must be a ConstraintLayout,
 * and containerLayout is that same root.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class FragmentBuyPackageDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton checkCodeButton;

  @NonNull
  public final AppCompatButton paymentButton;

  /**
   * Not a separate child: bind sets it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatEditText discountEdit;

  @NonNull
  public final AppCompatImageView packageImage;

  @NonNull
  public final AppCompatTextView dayText;

  @NonNull
  public final AppCompatTextView discountPriceText;

  @NonNull
  public final AppCompatTextView monthText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView taxPriceText;

  /**
   * Only called from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private FragmentBuyPackageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView1,
      @NonNull AppCompatButton checkCodeButton, @NonNull AppCompatButton paymentButton,
      @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayoutDetail, @NonNull AppCompatEditText discountEdit,
      @NonNull AppCompatImageView packageImage, @NonNull RelativeLayout relativeLayout,
      @NonNull AppCompatTextView dayText, @NonNull AppCompatTextView discountPriceText,
      @NonNull AppCompatTextView monthText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView taxPriceText, @NonNull View divider) {
    this.rootView = rootView;
    this.checkCodeButton = checkCodeButton;
    this.paymentButton = paymentButton;
    this.containerLayout = containerLayout;
    this.discountEdit = discountEdit;
    this.packageImage = packageImage;
    this.dayText = dayText;
    this.discountPriceText = discountPriceText;
    this.monthText = monthText;
    this.priceText = priceText;
    this.taxPriceText = taxPriceText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of parent; attaching, when
    // asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPackageDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // The block exits only through the return at its end or through a break; after a break, id
    // holds the first id in this order that was absent.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(R.id.appCompatTextView);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.appCompatTextView1;
      AppCompatTextView appCompatTextView1 = rootView.findViewById(R.id.appCompatTextView1);
      if (appCompatTextView1 == null) {
        break missingId;
      }

      id = R.id.btn_check_code;
      AppCompatButton checkCodeButton = rootView.findViewById(R.id.btn_check_code);
      if (checkCodeButton == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      AppCompatButton paymentButton = rootView.findViewById(R.id.btn_payment);
      if (paymentButton == null) {
        break missingId;
      }

      // Cast without a lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here rather than the missing-view exception.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_detail;
      ConstraintLayout constraintLayoutDetail = rootView.findViewById(R.id.constraint_layout_detail);
      if (constraintLayoutDetail == null) {
        break missingId;
      }

      // Example: a layout lacking both edt_txt_discount and txt_view_price breaks here first, so
      // the error names edt_txt_discount and txt_view_price is never looked up.
      id = R.id.edt_txt_discount;
      AppCompatEditText discountEdit = rootView.findViewById(R.id.edt_txt_discount);
      if (discountEdit == null) {
        break missingId;
      }

      id = R.id.img_view_package;
      AppCompatImageView packageImage = rootView.findViewById(R.id.img_view_package);
      if (packageImage == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txt_view_day;
      AppCompatTextView dayText = rootView.findViewById(R.id.txt_view_day);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.txt_view_discount_price;
      AppCompatTextView discountPriceText = rootView.findViewById(R.id.txt_view_discount_price);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.txt_view_month;
      AppCompatTextView monthText = rootView.findViewById(R.id.txt_view_month);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.txt_view_price;
      AppCompatTextView priceText = rootView.findViewById(R.id.txt_view_price);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.txt_view_tax_price;
      AppCompatTextView taxPriceText = rootView.findViewById(R.id.txt_view_tax_price);
      if (taxPriceText == null) {
        break missingId;
      }

      // The id named view is bound as a plain View, so a view of any type with that id satisfies
      // the check.
      id = R.id.view;
      View divider = rootView.findViewById(R.id.view);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new FragmentBuyPackageDetailBinding((ConstraintLayout) rootView, appCompatTextView,
          appCompatTextView1, checkCodeButton, paymentButton, containerLayout, constraintLayout,
          constraintLayoutDetail, discountEdit, packageImage, relativeLayout, dayText,
          discountPriceText, monthText, priceText, taxPriceText, divider);
    }
    // Builds the message from the resource name of the recorded id, so it shows the name from the
    // layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
