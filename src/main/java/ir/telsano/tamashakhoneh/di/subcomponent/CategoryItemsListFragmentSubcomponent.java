/*
 * Injects a CategoryPageFragment's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each fragment instance it receives.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.main.category.categoryItems.CategoryPageFragment;

public interface CategoryItemsListFragmentSubcomponent extends AndroidInjector<CategoryPageFragment> {
    interface Builder extends AndroidInjector.Factory<CategoryPageFragment> {
    }
}
