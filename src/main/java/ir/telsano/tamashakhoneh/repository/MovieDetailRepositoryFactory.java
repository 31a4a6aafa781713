/*
 * Dagger factory for MovieDetailRepository. get draws a Retrofit from the provider each time it
 * runs and returns a newly built repository. Whether the same Retrofit comes back on each draw
 * depends on how that provider is scoped.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a MovieDetailRepository over the Retrofit source given at construction.
 */
public final class MovieDetailRepositoryFactory implements Factory<MovieDetailRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public MovieDetailRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MovieDetailRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new MovieDetailRepositoryFactory(retrofitProvider);
  }

  public static MovieDetailRepository newInstance(Retrofit retrofit) {
    return new MovieDetailRepository(retrofit);
  }

  @Override
  public MovieDetailRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
