/*
 * Supplies FirstPageViewModel instances for dependency injection, each wrapping a LoginRepository.
 * get asks the stored provider for a repository on every call and passes it to newInstance, so
 * each call returns a new view model.
 */
package ir.telsano.tamashakhoneh.ui.auth.firstpage;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.LoginRepository;

/**
 * Builds a FirstPageViewModel from the repository source given at construction, and holds no other state.
 */
public final class FirstPagePresenterFactory implements Factory<FirstPageViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public FirstPagePresenterFactory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static FirstPagePresenterFactory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new FirstPagePresenterFactory(loginRepositoryProvider);
  }

  /**
   * Static so a view model can be built straight from a repository already in hand, without going
   * through a provider.
   */
  public static FirstPageViewModel newInstance(LoginRepository loginRepository) {
    return new FirstPageViewModel(loginRepository);
  }

  @Override
  public FirstPageViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }
}
