/*
 * Injects a CommentActivity's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.comment.CommentActivity;

public interface CommentActivitySubcomponent
        extends AndroidInjector<CommentActivity> {
    interface Builder extends AndroidInjector.Factory<CommentActivity> {
    }
}
