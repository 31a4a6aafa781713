/*
 * Writes a ViewModelProvider.Factory into the viewModelFactory field of a BaseSimpleFragment for
 * any ViewModel type, replacing whatever factory that fragment held before.
 */
package ir.telsano.tamashakhoneh.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

import javax.inject.Provider;

public final class ActivityViewModelFactoryInjector {
  private Provider<Factory> viewModelFactoryProvider;

  public static <V extends ViewModel> void injectViewModelFactory(
      BaseSimpleFragment<V> baseSimpleFragment, Factory viewModelFactory) {
    baseSimpleFragment.viewModelFactory = viewModelFactory;
  }
}
