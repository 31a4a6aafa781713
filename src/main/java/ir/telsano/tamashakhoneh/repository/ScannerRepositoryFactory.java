/*
 * Supplies ScannerRepository instances for dependency injection. get asks the stored provider for
 * a Retrofit on every call and passes it to newInstance, so each call builds a new repository;
 * create and the constructor only keep the provider.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a ScannerRepository over the Retrofit source given at construction.
 */
public final class ScannerRepositoryFactory implements Factory<ScannerRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public ScannerRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ScannerRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new ScannerRepositoryFactory(retrofitProvider);
  }

  /**
   * Static so a repository can be built straight from a Retrofit already in hand, without a
   * provider.
   */
  public static ScannerRepository newInstance(Retrofit retrofit) {
    return new ScannerRepository(retrofit);
  }

  @Override
  public ScannerRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
