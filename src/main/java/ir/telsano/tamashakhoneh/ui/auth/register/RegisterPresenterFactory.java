/*
 * Supplies RegisterViewModel instances for dependency injection, each wrapping a LoginRepository.
 * get asks the stored provider for a repository on every call and passes it to newInstance, so
 * each call returns a new view model.
 */
package ir.telsano.tamashakhoneh.ui.auth.register;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.LoginRepository;

/**
 * Builds a RegisterViewModel from the repository source given at construction, and holds no other state.
 */
public final class RegisterPresenterFactory implements Factory<RegisterViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public RegisterPresenterFactory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static RegisterPresenterFactory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new RegisterPresenterFactory(loginRepositoryProvider);
  }

  /**
   * Static so a view model can be built straight from a repository already in hand, without going
   * through a provider.
   */
  public static RegisterViewModel newInstance(LoginRepository loginRepository) {
    return new RegisterViewModel(loginRepository);
  }

  @Override
  public RegisterViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }
}
