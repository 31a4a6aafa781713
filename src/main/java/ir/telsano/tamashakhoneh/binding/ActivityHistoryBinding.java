/*
 * Inflates or wraps the activity_history layout and resolves its views by id into one object of
 * typed references, so callers reach the buttons, lists, progress bar and empty-state texts
 * without their own lookups. Either inflate overload ends in bind, which checks each required id
 * in a fixed order, throws as soon as one is not found, and otherwise builds the object through
 * the private constructor. The root must be a RelativeLayout, and container is that same root
 * object rather than a child view.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class ActivityHistoryBinding {
    /**
     * The view given to bind, cast to RelativeLayout; getRoot returns it.
     */
    private final RelativeLayout rootView;

    public final AppCompatButton itemButton;

    public final AppCompatButton packageButton;

    public final AppCompatImageView backImage;

    public final ProgressBar progressBar;

    public final RecyclerView itemsRecyclerView;

    public final RecyclerView subscribeRecyclerView;

    /**
     * Set from the root itself in bind, so container and getRoot() are the same view.
     */
    public final RelativeLayout container;

    public final RelativeLayout itemLayout;

    public final RelativeLayout subscribeLayout;

    public final AppCompatTextView noItemText;

    public final AppCompatTextView noPackageText;

    /**
     * Arguments follow bind's lookup order, and several neighbouring parameters share a type, so a
     * reordering here must be matched in bind's final call or views would land in the wrong fields
     * without a compile error.
     */
    private ActivityHistoryBinding(RelativeLayout rootView, AppCompatButton itemButton,
            AppCompatButton packageButton, AppCompatImageView backImage, ProgressBar progressBar,
            RecyclerView itemsRecyclerView, RecyclerView subscribeRecyclerView,
            RelativeLayout backLayout, RelativeLayout container, RelativeLayout itemLayout,
            RelativeLayout subscribeLayout, RelativeLayout tabLayout, LinearLayout rootLayout,
            AppCompatTextView noItemText, AppCompatTextView noPackageText,
            AppCompatTextView buyDateText, AppCompatTextView nameText, AppCompatTextView priceText) {
        this.rootView = rootView;
        this.itemButton = itemButton;
        this.packageButton = packageButton;
        this.backImage = backImage;
        this.progressBar = progressBar;
        this.itemsRecyclerView = itemsRecyclerView;
        this.subscribeRecyclerView = subscribeRecyclerView;
        this.container = container;
        this.itemLayout = itemLayout;
        this.subscribeLayout = subscribeLayout;
        this.noItemText = noItemText;
        this.noPackageText = noPackageText;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout's own root rather than
        // parent, while parent still lets the inflater build suitable layout params; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById searches rootView and its descendants; the first null result leaves the
     * labeled block and ends in an exception naming that id, so a layout lacking any of these ids
     * cannot be bound. Example: if R.id.btn_package is absent, btn_item is found, id still holds
     * R.id.btn_package at the break, and the message names btn_package.
     */
    public static ActivityHistoryBinding bind(View rootView) {
        // Always holds the id of the most recent lookup, which is the failing one when the block
        // is left early.
        int id;
        missingId: {
            id = R.id.btn_item;
            AppCompatButton itemButton = rootView.findViewById(id);
            if (itemButton == null) {
                break missingId;
            }

            id = R.id.btn_package;
            AppCompatButton packageButton = rootView.findViewById(id);
            if (packageButton == null) {
                break missingId;
            }

            id = R.id.img_view_back;
            AppCompatImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view_items;
            RecyclerView itemsRecyclerView = rootView.findViewById(id);
            if (itemsRecyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_subscribe;
            RecyclerView subscribeRecyclerView = rootView.findViewById(id);
            if (subscribeRecyclerView == null) {
                break missingId;
            }

            id = R.id.rel_back;
            RelativeLayout backLayout = rootView.findViewById(id);
            if (backLayout == null) {
                break missingId;
            }

            // The cast sits mid-sequence, so a root that is not a RelativeLayout fails here with
            // ClassCastException after the first seven ids have been found.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.relative_layout_item;
            RelativeLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.relative_layout_subscribe;
            RelativeLayout subscribeLayout = rootView.findViewById(id);
            if (subscribeLayout == null) {
                break missingId;
            }

            id = R.id.relative_layout_tabs;
            RelativeLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.root_layout;
            LinearLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.text_view_no_item;
            AppCompatTextView noItemText = rootView.findViewById(id);
            if (noItemText == null) {
                break missingId;
            }

            id = R.id.text_view_no_package;
            AppCompatTextView noPackageText = rootView.findViewById(id);
            if (noPackageText == null) {
                break missingId;
            }

            id = R.id.txt_buy_date;
            AppCompatTextView buyDateText = rootView.findViewById(id);
            if (buyDateText == null) {
                break missingId;
            }

            id = R.id.txt_name;
            AppCompatTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.txt_price;
            AppCompatTextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; rootView is cast again, so
            // container and the stored root are the same object.
            return new ActivityHistoryBinding((RelativeLayout) rootView, itemButton, packageButton,
                    backImage, progressBar, itemsRecyclerView, subscribeRecyclerView, backLayout,
                    container, itemLayout, subscribeLayout, tabLayout, rootLayout, noItemText,
                    noPackageText, buyDateText, nameText, priceText);
        }
        // Turns the numeric id into its package:type/entry resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
