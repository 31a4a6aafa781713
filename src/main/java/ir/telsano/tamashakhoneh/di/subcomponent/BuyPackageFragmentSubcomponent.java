/*
 * Injects a BuyPackageFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.buyPackage.fragments.BuyPackageFragment;

public interface BuyPackageFragmentSubcomponent extends AndroidInjector<BuyPackageFragment> {
    interface Builder extends AndroidInjector.Factory<BuyPackageFragment> {
    }
}
