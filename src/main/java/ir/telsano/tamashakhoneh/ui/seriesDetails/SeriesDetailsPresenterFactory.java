/*
 * Builds SeriesDetailViewModel instances from a SeriesDetailsRepository for Dagger. The
 * constructor and create only store the provider. get reads the provider and hands the repository
 * to newInstance.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.SeriesDetailsRepository;

public final class SeriesDetailsPresenterFactory implements Factory<SeriesDetailViewModel> {
  private final Provider<SeriesDetailsRepository> seriesDetailsRepositoryProvider;

  public SeriesDetailsPresenterFactory(
      Provider<SeriesDetailsRepository> seriesDetailsRepositoryProvider) {
    this.seriesDetailsRepositoryProvider = seriesDetailsRepositoryProvider;
  }

  public static SeriesDetailsPresenterFactory create(
      Provider<SeriesDetailsRepository> seriesDetailsRepositoryProvider) {
    return new SeriesDetailsPresenterFactory(seriesDetailsRepositoryProvider);
  }

  public static SeriesDetailViewModel newInstance(SeriesDetailsRepository seriesDetailsRepository) {
    return new SeriesDetailViewModel(seriesDetailsRepository);
  }

  @Override
  public SeriesDetailViewModel get() {
    // The provider is asked again on every call, so each view model receives whatever repository
    // instance the provider's scope dictates.
    return newInstance(seriesDetailsRepositoryProvider.get());
  }
}
