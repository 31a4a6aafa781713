/*
 * Injects a ProfileActivity's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each activity instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.profile.ProfileActivity;

public interface ProfileActivitySubcomponent
        extends AndroidInjector<ProfileActivity> {
    interface Builder extends AndroidInjector.Factory<ProfileActivity> {
    }
}
