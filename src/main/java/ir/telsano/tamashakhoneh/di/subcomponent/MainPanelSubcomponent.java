/*
 * Injects a SeriesDetailsPopup's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each popup instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.main.popup.SeriesDetailsPopup;

public interface MainPanelSubcomponent extends AndroidInjector<SeriesDetailsPopup> {
    interface Builder extends AndroidInjector.Factory<SeriesDetailsPopup> {
    }
}
