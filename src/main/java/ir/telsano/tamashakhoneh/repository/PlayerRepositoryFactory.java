/*
 * Supplies PlayerRepository instances for dependency injection. get asks the stored provider for a
 * Retrofit on every call and passes it to newInstance, so each call builds a new repository;
 * create and the constructor only keep the provider.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a PlayerRepository over the Retrofit source given at construction.
 */
public final class PlayerRepositoryFactory implements Factory<PlayerRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public PlayerRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PlayerRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new PlayerRepositoryFactory(retrofitProvider);
  }

  /**
   * Static so a repository can be built straight from a Retrofit already in hand, without a
   * provider.
   */
  public static PlayerRepository newInstance(Retrofit retrofit) {
    return new PlayerRepository(retrofit);
  }

  @Override
  public PlayerRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
