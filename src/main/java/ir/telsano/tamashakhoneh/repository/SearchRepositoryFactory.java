/*
 * Supplies SearchRepository instances for dependency injection. get asks the stored provider for a
 * Retrofit on every call and passes it to newInstance, so each call builds a new repository;
 * create and the constructor only keep the provider.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a SearchRepository over the Retrofit source given at construction.
 */
public final class SearchRepositoryFactory implements Factory<SearchRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public SearchRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SearchRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new SearchRepositoryFactory(retrofitProvider);
  }

  /**
   * Static so a repository can be built straight from a Retrofit already in hand, without a
   * provider.
   */
  public static SearchRepository newInstance(Retrofit retrofit) {
    return new SearchRepository(retrofit);
  }

  @Override
  public SearchRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
