/*
 * Injects a NewPasswordFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.setting.fragments.NewPasswordFragment;

public interface NewPasswordFragmentSubcomponent extends AndroidInjector<NewPasswordFragment> {
    interface Builder extends AndroidInjector.Factory<NewPasswordFragment> {
    }
}
