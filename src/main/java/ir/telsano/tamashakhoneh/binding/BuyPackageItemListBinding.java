/*
 * Holds typed references to the views of the buy_package_item_list layout. inflate builds that
 * layout and hands its root to bind. bind looks up each required child by id, and if any is absent
 * it throws a NullPointerException naming the first one missing in lookup order. Otherwise bind
 * passes all the views to the private constructor. The root is kept for getRoot and is also
 * exposed a second time as container.
 */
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

public final class BuyPackageItemListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnPrice;

    @NonNull
    public final AppCompatImageView imgViewPhoto;

    /**
     * Points at the same object as the root, because bind casts the root instead of looking this
     * up, so this view can never be the one named in the missing-view exception.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView txtViewDay;

    @NonNull
    public final AppCompatTextView txtViewMonth;

    /**
     * cardViewRoot is received here, so bind insists that the card exists, but no field keeps it
     * and callers cannot reach the card through this binding.
     */
    private BuyPackageItemListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnPrice, @NonNull CardView cardViewRoot,
                                      @NonNull AppCompatImageView imgViewPhoto, @NonNull ConstraintLayout container, @NonNull AppCompatTextView txtViewDay,
                                      @NonNull AppCompatTextView txtViewMonth) {
        this.rootView = rootView;
        this.btnPrice = btnPrice;
        this.imgViewPhoto = imgViewPhoto;
        this.container = container;
        this.txtViewDay = txtViewDay;
        this.txtViewMonth = txtViewMonth;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyPackageItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false still lets parent supply the layout params while the next step decides
        // whether to add the view; when attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.buy_package_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyPackageItemListBinding bind(@NonNull View rootView) {
        // id is set to each id just before its lookup, so when a lookup returns null the nested
        // ifs fall through to the throw with that id still held; e.g. if btn_price is found but
        // card_view_root is not, the message names card_view_root.
        int id;
        missingId:
        {
            id = R.id.btn_price;
            // findViewById assigns into an AppCompatTextView, so an element of another type under
            // this id throws ClassCastException rather than the missing-view exception.
            AppCompatTextView btnPrice = rootView.findViewById(R.id.btn_price);
            if (btnPrice != null) {
                id = R.id.card_view_root;
                CardView cardViewRoot = rootView.findViewById(R.id.card_view_root);
                if (cardViewRoot != null) {
                    id = R.id.img_view_photo;
                    AppCompatImageView imgViewPhoto = rootView.findViewById(R.id.img_view_photo);
                    if (imgViewPhoto != null) {
                        // Unchecked cast of the root itself; a root that is not a ConstraintLayout
                        // throws ClassCastException here, after the first three lookups have
                        // passed.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = R.id.txt_view_day;
                        AppCompatTextView txtViewDay = rootView.findViewById(R.id.txt_view_day);
                        if (txtViewDay != null) {
                            id = R.id.txt_view_month;
                            AppCompatTextView txtViewMonth = rootView.findViewById(R.id.txt_view_month);
                            if (txtViewMonth != null) {
                                return new BuyPackageItemListBinding((ConstraintLayout) rootView, btnPrice,
                                        cardViewRoot, imgViewPhoto, container, txtViewDay,
                                        txtViewMonth);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full
        // package:type/entry name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
