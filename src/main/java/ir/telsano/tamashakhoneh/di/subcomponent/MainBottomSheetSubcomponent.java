/*
 * Injects a MovieDetailsPopup's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each popup instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.main.popup.MovieDetailsPopup;

public interface MainBottomSheetSubcomponent extends AndroidInjector<MovieDetailsPopup> {
    interface Builder extends AndroidInjector.Factory<MovieDetailsPopup> {
    }
}
