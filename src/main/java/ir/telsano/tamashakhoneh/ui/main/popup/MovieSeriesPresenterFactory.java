/*
 * Builds MovieSeriesViewModel instances from a MovieSeriesPopRepository. The constructor and
 * create only keep the provider. get defers to newInstance with whatever repository the provider
 * returns at that moment.
 */
package ir.telsano.tamashakhoneh.ui.main.popup;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.MovieSeriesPopRepository;

public final class MovieSeriesPresenterFactory implements Factory<MovieSeriesViewModel> {
  private final Provider<MovieSeriesPopRepository> movieSeriesPopRepositoryProvider;

  public MovieSeriesPresenterFactory(
      Provider<MovieSeriesPopRepository> movieSeriesPopRepositoryProvider) {
    this.movieSeriesPopRepositoryProvider = movieSeriesPopRepositoryProvider;
  }

  public static MovieSeriesPresenterFactory create(
      Provider<MovieSeriesPopRepository> movieSeriesPopRepositoryProvider) {
    return new MovieSeriesPresenterFactory(movieSeriesPopRepositoryProvider);
  }

  public static MovieSeriesViewModel newInstance(MovieSeriesPopRepository movieSeriesPopRepository) {
    return new MovieSeriesViewModel(movieSeriesPopRepository);
  }

  @Override
  public MovieSeriesViewModel get() {
    // Each call asks the provider again, so any scoping or sharing of the repository is decided by
    // the provider, not here.
    return newInstance(movieSeriesPopRepositoryProvider.get());
  }
}
