/*
 * Injects an EditProfileActivity's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each activity instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.profile.EditProfileActivity;

public interface EditProfileActivitySubcomponent
        extends AndroidInjector<EditProfileActivity> {
    interface Builder extends AndroidInjector.Factory<EditProfileActivity> {
    }
}
