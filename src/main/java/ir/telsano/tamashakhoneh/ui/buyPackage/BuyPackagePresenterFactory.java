/*
 * Supplies BuyPackageViewModel instances for dependency injection, each wrapping a
 * BuyPackageRepository. get asks the stored provider for a repository on every call and passes it
 * to newInstance, so each call returns a new view model.
 */
package ir.telsano.tamashakhoneh.ui.buyPackage;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.BuyPackageRepository;

/**
 * Builds a BuyPackageViewModel from the repository source given at construction, and holds no other state.
 */
public final class BuyPackagePresenterFactory implements Factory<BuyPackageViewModel> {
  private final Provider<BuyPackageRepository> buyPackageRepositoryProvider;

  public BuyPackagePresenterFactory(Provider<BuyPackageRepository> buyPackageRepositoryProvider) {
    this.buyPackageRepositoryProvider = buyPackageRepositoryProvider;
  }

  public static BuyPackagePresenterFactory create(Provider<BuyPackageRepository> buyPackageRepositoryProvider) {
    return new BuyPackagePresenterFactory(buyPackageRepositoryProvider);
  }

  /**
   * Static so a view model can be built straight from a repository already in hand, without going
   * through a provider.
   */
  public static BuyPackageViewModel newInstance(BuyPackageRepository buyPackageRepository) {
    return new BuyPackageViewModel(buyPackageRepository);
  }

  @Override
  public BuyPackageViewModel get() {
    return newInstance(buyPackageRepositoryProvider.get());
  }
}
