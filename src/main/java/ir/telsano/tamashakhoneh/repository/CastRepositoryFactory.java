/*
 * Dagger factory: create wraps a Retrofit provider, and each get pulls a Retrofit from it and
 * builds a fresh CastRepository through newInstance. newInstance can also be called directly with
 * a Retrofit, without going through the provider.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a CastRepository over the Retrofit source given at construction.
 */
public final class CastRepositoryFactory implements Factory<CastRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public CastRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static CastRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new CastRepositoryFactory(retrofitProvider);
  }

  public static CastRepository newInstance(Retrofit retrofit) {
    return new CastRepository(retrofit);
  }

  @Override
  public CastRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
