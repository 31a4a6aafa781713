/*
 * Supplies SeriesDetailsRepository instances for dependency injection. get asks the stored
 * provider for a Retrofit on every call and passes it to newInstance, so each call builds a new
 * repository; create and the constructor only keep the provider.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a SeriesDetailsRepository over the Retrofit source given at construction.
 */
public final class SeriesDetailsRepositoryFactory implements Factory<SeriesDetailsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public SeriesDetailsRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SeriesDetailsRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new SeriesDetailsRepositoryFactory(retrofitProvider);
  }

  /**
   * Static so a repository can be built straight from a Retrofit already in hand, without a
   * provider.
   */
  public static SeriesDetailsRepository newInstance(Retrofit retrofit) {
    return new SeriesDetailsRepository(retrofit);
  }

  @Override
  public SeriesDetailsRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
