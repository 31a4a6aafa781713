/*
 * Builds CategoryViewModel instances from a MainRepository. The constructor and create only keep
 * the provider. Nothing is fetched from it until get runs, which passes the result to newInstance,
 * the same path a caller with a repository in hand can use.
 */
package ir.telsano.tamashakhoneh.ui.main.home;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.MainRepository;

public final class HomePresenterFactory implements Factory<CategoryViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public HomePresenterFactory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static HomePresenterFactory create(Provider<MainRepository> mainRepositoryProvider) {
    return new HomePresenterFactory(mainRepositoryProvider);
  }

  public static CategoryViewModel newInstance(MainRepository mainRepository) {
    return new CategoryViewModel(mainRepository);
  }

  @Override
  public CategoryViewModel get() {
    return newInstance(mainRepositoryProvider.get());
  }
}
