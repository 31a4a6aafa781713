/*
 * Supplies CommentRepository to Dagger. get fetches the Retrofit from the stored provider at call
 * time and hands it to newInstance. No repository is cached here, so two gets give two distinct
 * objects.
 */
package ir.telsano.tamashakhoneh.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds a CommentRepository over the Retrofit source given at construction.
 */
public final class CommentRepositoryFactory implements Factory<CommentRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public CommentRepositoryFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static CommentRepositoryFactory create(Provider<Retrofit> retrofitProvider) {
    return new CommentRepositoryFactory(retrofitProvider);
  }

  public static CommentRepository newInstance(Retrofit retrofit) {
    return new CommentRepository(retrofit);
  }

  @Override
  public CommentRepository get() {
    return newInstance(retrofitProvider.get());
  }
}
