/*
 * Supplies HistoryViewModel instances through Dagger's Factory interface. An instance keeps a
 * Provider of HistoryRepository and asks it for a repository on each get call. The static
 * newInstance builds a view model directly from a repository the caller already holds, and get
 * goes through it too.
 */
package ir.telsano.tamashakhoneh.ui.history;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.HistoryRepository;

public final class HistoryPresenterFactory implements Factory<HistoryViewModel> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public HistoryPresenterFactory(Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  public static HistoryPresenterFactory create(Provider<HistoryRepository> historyRepositoryProvider) {
    return new HistoryPresenterFactory(historyRepositoryProvider);
  }

  public static HistoryViewModel newInstance(HistoryRepository historyRepository) {
    return new HistoryViewModel(historyRepository);
  }

  @Override
  public HistoryViewModel get() {
    return newInstance(historyRepositoryProvider.get());
  }
}
