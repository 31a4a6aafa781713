/*
 * Builds MovieDetailViewModel instances from a MovieDetailRepository for Dagger. An instance keeps
 * a provider and resolves the repository only when get runs.
 */
package ir.telsano.tamashakhoneh.ui.movieDetails;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.MovieDetailRepository;

public final class MovieDetailPresenterFactory implements Factory<MovieDetailViewModel> {
  private final Provider<MovieDetailRepository> movieDetailRepositoryProvider;

  public MovieDetailPresenterFactory(Provider<MovieDetailRepository> movieDetailRepositoryProvider) {
    this.movieDetailRepositoryProvider = movieDetailRepositoryProvider;
  }

  public static MovieDetailPresenterFactory create(
      Provider<MovieDetailRepository> movieDetailRepositoryProvider) {
    return new MovieDetailPresenterFactory(movieDetailRepositoryProvider);
  }

  public static MovieDetailViewModel newInstance(MovieDetailRepository movieDetailRepository) {
    return new MovieDetailViewModel(movieDetailRepository);
  }

  @Override
  public MovieDetailViewModel get() {
    // The provider is queried on every call, so each view model gets whatever repository the
    // provider hands out at that point, shared or new depending on its scope.
    return newInstance(movieDetailRepositoryProvider.get());
  }
}
