package ir.telsano.tamashakhoneh.ui.main.search;

import f.a.d_2;
import h.a.a;

import ir.telsano.tamashakhoneh.repository.SearchRepository;

/**
 * Builds a SearchViewModel from the SearchRepository source given at construction.
 */
public final class SearchPresenterFactory implements d_2<SearchViewModel> {
  private final a<SearchRepository> searchRepositoryProvider;

  public SearchPresenterFactory(a<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  public static SearchPresenterFactory create(a<SearchRepository> searchRepositoryProvider) {
    return new SearchPresenterFactory(searchRepositoryProvider);
  }

  public static SearchViewModel newInstance(SearchRepository searchRepository) {
    return new SearchViewModel(searchRepository);
  }

  @Override
  public SearchViewModel get() {
    // Reads the source afresh on each call and returns a new view model, with no caching.
    return newInstance(searchRepositoryProvider.get());
  }
}
