/*
 * Supplies CastViewModel instances for dependency injection, each wrapping a CastRepository. get
 * asks the stored provider for a repository on every call and passes it to newInstance, so each
 * call returns a new view model.
 */
package ir.telsano.tamashakhoneh.ui.cast;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.CastRepository;

/**
 * Builds a CastViewModel from the repository source given at construction, and holds no other state.
 */
public final class CastPresenterFactory implements Factory<CastViewModel> {
  private final Provider<CastRepository> castRepositoryProvider;

  public CastPresenterFactory(Provider<CastRepository> castRepositoryProvider) {
    this.castRepositoryProvider = castRepositoryProvider;
  }

  public static CastPresenterFactory create(Provider<CastRepository> castRepositoryProvider) {
    return new CastPresenterFactory(castRepositoryProvider);
  }

  /**
   * Static so a view model can be built straight from a repository already in hand, without a
   * provider.
   */
  public static CastViewModel newInstance(CastRepository castRepository) {
    return new CastViewModel(castRepository);
  }

  @Override
  public CastViewModel get() {
    return newInstance(castRepositoryProvider.get());
  }
}
