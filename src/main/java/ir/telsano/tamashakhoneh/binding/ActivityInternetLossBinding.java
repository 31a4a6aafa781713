/*
 * Resolves the views of the activity_internet_loss layout into a binding whose root must be a
 * ConstraintLayout, exposing a LinearLayout and one text view as fields. The inflate overloads
 * hand the new root to bind, which requires all four looked-up ids and throws naming the first one
 * it cannot find.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import ir.telsano.tamashakhoneh.R;

public final class ActivityInternetLossBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout retryLayout;

    public final AppCompatTextView downloadsText;

    /**
     * Parameters follow bind's lookup order; the two AppCompatTextView parameters sit at different
     * positions, so swapping them in bind's call would still compile but put the wrong view in
     * downloadsText.
     */
    private ActivityInternetLossBinding(ConstraintLayout rootView, AppCompatTextView textView,
            LinearLayout retryLayout, LottieAnimationView lottieAnimationView,
            AppCompatTextView downloadsText) {
        this.rootView = rootView;
        this.retryLayout = retryLayout;
        this.downloadsText = downloadsText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityInternetLossBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInternetLossBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned; parent only supplies layout
        // params, and a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_internet_loss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the four ids in order and leaves the labeled block at the first null; the
     * ConstraintLayout cast comes only after every lookup has passed, so a missing id is reported
     * before a wrong root type would be.
     */
    public static ActivityInternetLossBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.appCompatTextView4;
            AppCompatTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.linear_layout_retry;
            LinearLayout retryLayout = rootView.findViewById(id);
            if (retryLayout == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = rootView.findViewById(id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.txt_view_downloads;
            AppCompatTextView downloadsText = rootView.findViewById(id);
            if (downloadsText == null) {
                break missingId;
            }

            return new ActivityInternetLossBinding((ConstraintLayout) rootView, textView,
                    retryLayout, lottieAnimationView, downloadsText);
        }
        // id still holds the lookup that returned null, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
