/*
 * Injects a MyFilmsFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.main.myFilms.MyFilmsFragment;

public interface MyFilmsFragmentSubcomponent extends AndroidInjector<MyFilmsFragment> {
    interface Builder extends AndroidInjector.Factory<MyFilmsFragment> {
    }
}
