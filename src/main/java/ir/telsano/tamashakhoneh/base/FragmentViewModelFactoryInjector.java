/*
 * Stores a ViewModelProvider.Factory directly in a BaseFragment's viewModelFactory field; the
 * single static method does nothing else and overwrites any earlier value.
 */
package ir.telsano.tamashakhoneh.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

import javax.inject.Provider;

public final class FragmentViewModelFactoryInjector {
  private Provider<Factory> viewModelFactoryProvider;

  public static <V extends ViewModel> void injectViewModelFactory(BaseFragment<V> baseFragment,
      Factory viewModelFactory) {
    baseFragment.viewModelFactory = viewModelFactory;
  }
}
