/*
 * Injects a MovieDetailFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.movieDetails.MovieDetailFragment;

public interface MovieDetailsSubcomponent extends AndroidInjector<MovieDetailFragment> {
    interface Builder extends AndroidInjector.Factory<MovieDetailFragment> {
    }
}
