/*
 * Injects a RegisterPasswordFragment's members. The nested Builder is the AndroidInjector.Factory
 * that creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.auth.register.RegisterPasswordFragment;

public interface RegisterPasswordFragmentSubcomponent extends AndroidInjector<RegisterPasswordFragment> {
    interface Builder extends AndroidInjector.Factory<RegisterPasswordFragment> {
    }
}
