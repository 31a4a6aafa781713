package ir.telsano.tamashakhoneh.ui.main.home;

import f.a.d_2;
import h.a.a;

import ir.telsano.tamashakhoneh.repository.MainRepository;

/**
 * Builds a CategoryViewModel, but from a MainRepository source rather than a CategoryRepository.
 */
public final class HomePresenterFactory implements d_2<CategoryViewModel> {
  private final a<MainRepository> mainRepositoryProvider;

  public HomePresenterFactory(a<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static HomePresenterFactory create(a<MainRepository> mainRepositoryProvider) {
    return new HomePresenterFactory(mainRepositoryProvider);
  }

  public static CategoryViewModel newInstance(MainRepository mainRepository) {
    return new CategoryViewModel(mainRepository);
  }

  @Override
  public CategoryViewModel get() {
    // Reads the source on every call, so each call returns a separate view model.
    return newInstance(mainRepositoryProvider.get());
  }
}
