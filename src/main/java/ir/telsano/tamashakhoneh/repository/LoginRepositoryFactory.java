/*
 * Dagger factory for LoginRepository. Construction only stores the provider, and the Retrofit is
 * obtained at each get. newInstance wraps it in a newly constructed repository, so this class
 * reuses nothing between calls.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a LoginRepository over the Retrofit source given at construction.
 */
public final class LoginRepositoryFactory implements Factory<LoginRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public LoginRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static LoginRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new LoginRepositoryFactory(retrofitProvider);
  }

  public static LoginRepository newInstance(Retrofit retrofit) {
    return new LoginRepository(retrofit);
  }

  @Override
  public LoginRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
