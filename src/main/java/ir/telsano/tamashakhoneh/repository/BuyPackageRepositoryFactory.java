/*
 * Dagger factory for BuyPackageRepository: get asks retrofitProvider for a Retrofit and passes it
 * to newInstance, which builds a new repository on each call. Whether the Retrofit is shared
 * across calls rests on the provider's scope, not on this class.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a BuyPackageRepository over the Retrofit source given at construction.
 */
public final class BuyPackageRepositoryFactory implements Factory<BuyPackageRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public BuyPackageRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static BuyPackageRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new BuyPackageRepositoryFactory(retrofitProvider);
  }

  public static BuyPackageRepository newInstance(Retrofit retrofit) {
    return new BuyPackageRepository(retrofit);
  }

  @Override
  public BuyPackageRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
