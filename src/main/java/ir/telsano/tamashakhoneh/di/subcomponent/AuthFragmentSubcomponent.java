/*
 * Injects an AuthFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.auth.firstpage.AuthFragment;

public interface AuthFragmentSubcomponent extends AndroidInjector<AuthFragment> {
    interface Builder extends AndroidInjector.Factory<AuthFragment> {
    }
}
