/*
 * Supplies SplashRepository instances for dependency injection. get asks the stored provider for a
 * Retrofit on every call and passes it to newInstance, so each call builds a new repository;
 * create and the constructor only keep the provider.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a SplashRepository over the Retrofit source given at construction.
 */
public final class SplashRepositoryFactory implements Factory<SplashRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public SplashRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SplashRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new SplashRepositoryFactory(retrofitProvider);
  }

  /**
   * Static so a repository can be built straight from a Retrofit already in hand, without a
   * provider.
   */
  public static SplashRepository newInstance(Retrofit retrofit) {
    return new SplashRepository(retrofit);
  }

  @Override
  public SplashRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
