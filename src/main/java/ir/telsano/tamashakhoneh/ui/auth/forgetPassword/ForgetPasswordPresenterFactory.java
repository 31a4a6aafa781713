/*
 * Supplies ForgetPasswordViewModel instances for dependency injection, each wrapping a
 * LoginRepository. get asks the stored provider for a repository on every call and passes it to
 * newInstance, so each call returns a new view model.
 */
package ir.telsano.tamashakhoneh.ui.auth.forgetPassword;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.LoginRepository;

/**
 * Builds a ForgetPasswordViewModel from the repository source given at construction, and holds no other state.
 */
public final class ForgetPasswordPresenterFactory implements Factory<ForgetPasswordViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public ForgetPasswordPresenterFactory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static ForgetPasswordPresenterFactory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new ForgetPasswordPresenterFactory(loginRepositoryProvider);
  }

  /**
   * Static so a view model can be built straight from a repository already in hand, without going
   * through a provider.
   */
  public static ForgetPasswordViewModel newInstance(LoginRepository loginRepository) {
    return new ForgetPasswordViewModel(loginRepository);
  }

  @Override
  public ForgetPasswordViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }
}
