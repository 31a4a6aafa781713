/*
 * Supplies LoginViewModel instances for dependency injection, each wrapping a LoginRepository. get
 * asks the stored provider for a repository on every call and passes it to newInstance, so each
 * call returns a new view model.
 */
package ir.telsano.tamashakhoneh.ui.auth.login;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.LoginRepository;

/**
 * Builds a LoginViewModel from the repository source given at construction, and holds no other state.
 */
public final class LoginPresenterFactory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public LoginPresenterFactory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static LoginPresenterFactory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginPresenterFactory(loginRepositoryProvider);
  }

  /**
   * Static so a view model can be built straight from a repository already in hand, without a
   * provider.
   */
  public static LoginViewModel newInstance(LoginRepository loginRepository) {
    return new LoginViewModel(loginRepository);
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }
}
