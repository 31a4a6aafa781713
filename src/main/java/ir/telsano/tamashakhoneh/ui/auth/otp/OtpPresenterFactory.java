/*
 * Supplies OtpViewModel instances for dependency injection, each wrapping a LoginRepository. get
 * asks the stored provider for a repository on every call and passes it to newInstance, so each
 * call returns a new view model.
 */
package ir.telsano.tamashakhoneh.ui.auth.otp;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.LoginRepository;

/**
 * Builds a OtpViewModel from the repository source given at construction, and holds no other state.
 */
public final class OtpPresenterFactory implements Factory<OtpViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public OtpPresenterFactory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static OtpPresenterFactory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new OtpPresenterFactory(loginRepositoryProvider);
  }

  /**
   * Static so a view model can be built straight from a repository already in hand, without a
   * provider.
   */
  public static OtpViewModel newInstance(LoginRepository loginRepository) {
    return new OtpViewModel(loginRepository);
  }

  @Override
  public OtpViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }
}
