/*
 * Provides MainRepository to Dagger: create stores the Retrofit provider, and every get resolves
 * it and builds a new MainRepository via newInstance. newInstance also accepts a Retrofit
 * directly. No instance is retained here.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a MainRepository over the Retrofit source given at construction.
 */
public final class MainRepositoryFactory implements Factory<MainRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public MainRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MainRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new MainRepositoryFactory(retrofitProvider);
  }

  public static MainRepository newInstance(Retrofit retrofit) {
    return new MainRepository(retrofit);
  }

  @Override
  public MainRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
