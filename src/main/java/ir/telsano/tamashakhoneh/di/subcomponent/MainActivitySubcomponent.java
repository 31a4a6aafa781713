/*
 * Injects a MainActivity's members. The nested Builder is the AndroidInjector.Factory that creates
 * this injector for each instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.main.MainActivity;

public interface MainActivitySubcomponent
        extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> {
    }
}
