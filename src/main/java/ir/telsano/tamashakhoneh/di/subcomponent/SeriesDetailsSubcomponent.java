/*
 * Injects a SeriesDetailFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.seriesDetails.SeriesDetailFragment;

public interface SeriesDetailsSubcomponent extends AndroidInjector<SeriesDetailFragment> {
    interface Builder extends AndroidInjector.Factory<SeriesDetailFragment> {
    }
}
