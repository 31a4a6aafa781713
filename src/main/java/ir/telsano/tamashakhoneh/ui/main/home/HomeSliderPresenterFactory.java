/*
 * Builds HomeViewModel instances from a MainRepository for Dagger. The instance form pulls a
 * repository from its provider on each get. The static newInstance lets a caller build one from a
 * repository it already holds.
 */
package ir.telsano.tamashakhoneh.ui.main.home;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.MainRepository;

public final class HomeSliderPresenterFactory implements Factory<HomeViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public HomeSliderPresenterFactory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static HomeSliderPresenterFactory create(Provider<MainRepository> mainRepositoryProvider) {
    return new HomeSliderPresenterFactory(mainRepositoryProvider);
  }

  public static HomeViewModel newInstance(MainRepository mainRepository) {
    return new HomeViewModel(mainRepository);
  }

  @Override
  public HomeViewModel get() {
    return newInstance(mainRepositoryProvider.get());
  }
}
