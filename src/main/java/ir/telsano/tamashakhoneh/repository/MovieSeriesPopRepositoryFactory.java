/*
 * Feeds MovieSeriesPopRepository to Dagger. The factory holds only the Retrofit provider. Each get
 * resolves it and passes the result to newInstance, which constructs a new repository, so this
 * class never reuses a repository between calls.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a MovieSeriesPopRepository over the Retrofit source given at construction.
 */
public final class MovieSeriesPopRepositoryFactory implements Factory<MovieSeriesPopRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public MovieSeriesPopRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MovieSeriesPopRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new MovieSeriesPopRepositoryFactory(retrofitProvider);
  }

  public static MovieSeriesPopRepository newInstance(Retrofit retrofit) {
    return new MovieSeriesPopRepository(retrofit);
  }

  @Override
  public MovieSeriesPopRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
