/*
 * Injects a RegisterCodeFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.auth.register.RegisterCodeFragment;

public interface RegisterCodeFragmentSubcomponent extends AndroidInjector<RegisterCodeFragment> {
    interface Builder extends AndroidInjector.Factory<RegisterCodeFragment> {
    }
}
