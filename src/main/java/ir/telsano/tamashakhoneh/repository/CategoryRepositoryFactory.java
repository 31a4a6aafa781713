/*
 * Makes CategoryRepository objects for Dagger. The provider is read at each get rather than at
 * construction, and every get returns a new repository built by newInstance. create and the
 * constructor are equivalent ways to make the factory.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a CategoryRepository over the Retrofit source given at construction.
 */
public final class CategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public CategoryRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static CategoryRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new CategoryRepositoryFactory(retrofitProvider);
  }

  public static CategoryRepository newInstance(Retrofit retrofit) {
    return new CategoryRepository(retrofit);
  }

  @Override
  public CategoryRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
