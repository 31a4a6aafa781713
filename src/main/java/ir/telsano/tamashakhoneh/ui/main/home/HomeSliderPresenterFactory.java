package ir.telsano.tamashakhoneh.ui.main.home;

import f.a.d_2;
import h.a.a;

import ir.telsano.tamashakhoneh.repository.MainRepository;

/**
 * Builds a HomeViewModel from the same MainRepository type that HomePresenterFactory uses.
 */
public final class HomeSliderPresenterFactory implements d_2<HomeViewModel> {
  private final a<MainRepository> mainRepositoryProvider;

  public HomeSliderPresenterFactory(a<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static HomeSliderPresenterFactory create(a<MainRepository> mainRepositoryProvider) {
    return new HomeSliderPresenterFactory(mainRepositoryProvider);
  }

  public static HomeViewModel newInstance(MainRepository mainRepository) {
    return new HomeViewModel(mainRepository);
  }

  @Override
  public HomeViewModel get() {
    // Every call reads the source again and returns a new view model.
    return newInstance(mainRepositoryProvider.get());
  }
}
