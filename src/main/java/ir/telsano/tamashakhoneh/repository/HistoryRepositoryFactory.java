/*
 * Produces HistoryRepository instances for Dagger. The Retrofit provider is kept unchanged, and
 * get resolves it only when called and builds a new repository each time. newInstance serves
 * callers that already hold a Retrofit.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a HistoryRepository over the Retrofit source given at construction.
 */
public final class HistoryRepositoryFactory implements Factory<HistoryRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public HistoryRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static HistoryRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new HistoryRepositoryFactory(retrofitProvider);
  }

  public static HistoryRepository newInstance(Retrofit retrofit) {
    return new HistoryRepository(retrofit);
  }

  @Override
  public HistoryRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
