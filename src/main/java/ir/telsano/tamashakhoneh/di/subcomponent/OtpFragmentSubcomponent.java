/*
 * Injects an OtpFragment's members. The nested Builder is the AndroidInjector.Factory that creates
 * this injector for each instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.auth.otp.OtpFragment;

public interface OtpFragmentSubcomponent extends AndroidInjector<OtpFragment> {
    interface Builder extends AndroidInjector.Factory<OtpFragment> {
    }
}
