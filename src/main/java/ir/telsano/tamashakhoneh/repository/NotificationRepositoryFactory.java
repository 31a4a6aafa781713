/*
 * Dagger factory for NotificationRepository. The provider is stored at construction and read only
 * inside get, which builds a fresh repository from the Retrofit it returns. newInstance lets a
 * caller skip the provider and pass a Retrofit itself.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a NotificationRepository over the Retrofit source given at construction.
 */
public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public NotificationRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NotificationRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new NotificationRepositoryFactory(retrofitProvider);
  }

  public static NotificationRepository newInstance(Retrofit retrofit) {
    return new NotificationRepository(retrofit);
  }

  @Override
  public NotificationRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
