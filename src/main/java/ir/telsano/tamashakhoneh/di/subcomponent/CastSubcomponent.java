/*
 * Injects a CastFragment's members. The nested Builder is the AndroidInjector.Factory that creates
 * this injector.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.cast.CastFragment;

public interface CastSubcomponent extends AndroidInjector<CastFragment> {
    interface Builder extends AndroidInjector.Factory<CastFragment> {
    }
}
