/*
 * Injects a ForgetPasswordFragment's members. The nested Builder is the AndroidInjector.Factory
 * that creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.auth.forgetPassword.ForgetPasswordFragment;

public interface ForgetPasswordFragmentSubcomponent extends AndroidInjector<ForgetPasswordFragment> {
    interface Builder extends AndroidInjector.Factory<ForgetPasswordFragment> {
    }
}
