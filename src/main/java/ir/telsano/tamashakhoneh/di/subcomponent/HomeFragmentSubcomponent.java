/*
 * Injects a HomeFragment's members. The nested Builder is the AndroidInjector.Factory that creates
 * this injector for each instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.main.home.HomeFragment;

public interface HomeFragmentSubcomponent
        extends AndroidInjector<HomeFragment> {
    interface Builder extends AndroidInjector.Factory<HomeFragment> {
    }
}
