/*
 * Injects a CategoryFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.main.category.CategoryFragment;

public interface CategoryFragmentSubcomponent extends AndroidInjector<CategoryFragment> {
    interface Builder extends AndroidInjector.Factory<CategoryFragment> {
    }
}
