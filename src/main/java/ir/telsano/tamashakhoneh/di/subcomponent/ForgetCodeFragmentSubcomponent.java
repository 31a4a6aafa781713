/*
 * Injects a ForgetCodeFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.auth.forgetPassword.ForgetCodeFragment;

public interface ForgetCodeFragmentSubcomponent extends AndroidInjector<ForgetCodeFragment> {
    interface Builder extends AndroidInjector.Factory<ForgetCodeFragment> {
    }
}
