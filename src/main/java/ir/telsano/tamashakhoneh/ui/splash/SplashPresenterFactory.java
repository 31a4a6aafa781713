package ir.telsano.tamashakhoneh.ui.splash;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.SplashRepository;

/**
 * Builds a SplashViewModel from the repository source given at construction, and holds no other state.
 */
public final class SplashPresenterFactory implements Factory<SplashViewModel> {
  private final Provider<SplashRepository> splashRepositoryProvider;

  public SplashPresenterFactory(Provider<SplashRepository> splashRepositoryProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
  }

  public static SplashPresenterFactory create(Provider<SplashRepository> splashRepositoryProvider) {
    return new SplashPresenterFactory(splashRepositoryProvider);
  }

  public static SplashViewModel newInstance(SplashRepository splashRepository) {
    return new SplashViewModel(splashRepository);
  }

  @Override
  public SplashViewModel get() {
    return newInstance(splashRepositoryProvider.get());
  }
}
