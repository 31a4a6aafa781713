/*
 * Assigns a ViewModelProvider.Factory to a BaseActivity's viewModelFactory field through one
 * static method, overwriting any factory already set.
 */
package ir.telsano.tamashakhoneh.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

import javax.inject.Provider;

public final class ViewModelFactoryInjector {
  private Provider<Factory> viewModelFactoryProvider;

  public static <V extends ViewModel> void injectViewModelFactory(BaseActivity<V> baseActivity,
      Factory viewModelFactory) {
    baseActivity.viewModelFactory = viewModelFactory;
  }
}
