/*
 * Wraps the activity_login layout, whose root must be a RelativeLayout, without resolving any
 * child views; the binding only gives the root back.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ir.telsano.tamashakhoneh.R;

public final class ActivityLoginBinding {
    private final RelativeLayout rootView;

    private ActivityLoginBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No ids are looked up, so binding fails only on a null root (NullPointerException with
     * message "rootView") or a root of another class (ClassCastException at the cast).
     */
    public static ActivityLoginBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityLoginBinding((RelativeLayout) rootView);
    }
}
