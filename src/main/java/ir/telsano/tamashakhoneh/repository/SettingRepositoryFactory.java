/*
 * Supplies SettingRepository instances for dependency injection. get asks the stored provider for
 * a Retrofit on every call and passes it to newInstance, so each call builds a new repository;
 * create and the constructor only keep the provider.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a SettingRepository over the Retrofit source given at construction.
 */
public final class SettingRepositoryFactory implements Factory<SettingRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public SettingRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static SettingRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new SettingRepositoryFactory(retrofitProvider);
  }

  /**
   * Static so a repository can be built straight from a Retrofit already in hand, without a
   * provider.
   */
  public static SettingRepository newInstance(Retrofit retrofit) {
    return new SettingRepository(retrofit);
  }

  @Override
  public SettingRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
