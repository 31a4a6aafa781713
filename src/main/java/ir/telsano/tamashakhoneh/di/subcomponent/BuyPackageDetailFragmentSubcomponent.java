/*
 * Injects a BuyPackageDetailFragment's members. The nested Builder is the AndroidInjector.Factory
 * that creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.buyPackage.fragments.BuyPackageDetailFragment;

public interface BuyPackageDetailFragmentSubcomponent extends AndroidInjector<BuyPackageDetailFragment> {
    interface Builder extends AndroidInjector.Factory<BuyPackageDetailFragment> {
    }
}
