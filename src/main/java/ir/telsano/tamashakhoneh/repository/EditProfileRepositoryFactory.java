/*
 * Dagger factory whose product type is EditProfiletRepository. Each get takes a Retrofit from the
 * provider and constructs a new EditProfiletRepository, and nothing is kept between calls. create
 * is a static shorthand for the constructor.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a EditProfiletRepository over the Retrofit source given at construction.
 */
public final class EditProfileRepositoryFactory implements Factory<EditProfiletRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public EditProfileRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static EditProfileRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new EditProfileRepositoryFactory(retrofitProvider);
  }

  public static EditProfiletRepository newInstance(Retrofit retrofit) {
    return new EditProfiletRepository(retrofit);
  }

  @Override
  public EditProfiletRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
