/*
 * Wraps the cast_list_item layout, exposing a circular image and two text views. inflate builds
 * that layout and hands the root to bind. bind checks the three children in order and throws,
 * naming the first absent id, before any binding is built.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class CastListItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView imageViewCast;

    @NonNull
    public final TextView txtCastName;

    @NonNull
    public final TextView txtCastRole;

    private CastListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView imageViewCast,
                                @NonNull TextView txtCastName, @NonNull TextView txtCastRole) {
        this.rootView = rootView;
        this.imageViewCast = imageViewCast;
        this.txtCastName = txtCastName;
        this.txtCastRole = txtCastRole;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CastListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates detached so parent only supplies layout params; when attachToParent is true
        // parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.cast_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CastListItemBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up; e.g. with image_view_cast and txt_cast_name
        // present but txt_cast_role absent, id ends as R.id.txt_cast_role and the exception names
        // it.
        int id;
        missingId:
        {
            id = R.id.image_view_cast;
            // The view under this id must be a CircleImageView or a subclass, or the assignment
            // throws ClassCastException.
            CircleImageView imageViewCast = rootView.findViewById(R.id.image_view_cast);
            if (imageViewCast != null) {
                id = R.id.txt_cast_name;
                TextView txtCastName = rootView.findViewById(R.id.txt_cast_name);
                if (txtCastName != null) {
                    id = R.id.txt_cast_role;
                    TextView txtCastRole = rootView.findViewById(R.id.txt_cast_role);
                    if (txtCastRole != null) {
                        // The root is cast unchecked, so bind also requires the layout's root to
                        // be a ConstraintLayout.
                        return new CastListItemBinding((ConstraintLayout) rootView, imageViewCast,
                                txtCastName, txtCastRole);
                    }
                }
            }
        }
        // Falls through to here only from a null lookup; the message names that id's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
