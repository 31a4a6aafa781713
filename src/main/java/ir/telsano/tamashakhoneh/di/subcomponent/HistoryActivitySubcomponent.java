/*
 * Injects a HistoryActivity's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.history.HistoryActivity;

public interface HistoryActivitySubcomponent
        extends AndroidInjector<HistoryActivity> {
    interface Builder extends AndroidInjector.Factory<HistoryActivity> {
    }
}
