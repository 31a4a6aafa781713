/*
 * Supplies SearchViewModel instances by way of Dagger's Factory. get fetches a SearchRepository
 * from the stored provider and hands it to newInstance, which can also be called directly when a
 * repository is already at hand.
 */
package ir.telsano.tamashakhoneh.ui.main.search;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.SearchRepository;

public final class SearchPresenterFactory implements Factory<SearchViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public SearchPresenterFactory(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  public static SearchPresenterFactory create(Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchPresenterFactory(searchRepositoryProvider);
  }

  public static SearchViewModel newInstance(SearchRepository searchRepository) {
    return new SearchViewModel(searchRepository);
  }

  @Override
  public SearchViewModel get() {
    return newInstance(searchRepositoryProvider.get());
  }
}
