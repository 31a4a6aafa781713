/*
 * Injects a CategoryItemFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.main.category.categoryItems.CategoryItemFragment;

public interface CategoryItemsFragmentSubcomponent extends AndroidInjector<CategoryItemFragment> {
    interface Builder extends AndroidInjector.Factory<CategoryItemFragment> {
    }
}
