/*
 * Supplies ProfiletRepository instances for dependency injection. get asks the stored provider for
 * a Retrofit on every call and passes it to newInstance, so each call builds a new repository;
 * create and the constructor only keep the provider.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a ProfiletRepository over the Retrofit source given at construction.
 */
public final class ProfileRepositoryFactory implements Factory<ProfiletRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public ProfileRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ProfileRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new ProfileRepositoryFactory(retrofitProvider);
  }

  /**
   * Static so a repository can be built straight from a Retrofit already in hand, without a
   * provider.
   */
  public static ProfiletRepository newInstance(Retrofit retrofit) {
    return new ProfiletRepository(retrofit);
  }

  @Override
  public ProfiletRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
