package ir.telsano.tamashakhoneh.ui.history;

import f.a.d_2;
import h.a.a;

import ir.telsano.tamashakhoneh.repository.HistoryRepository;

/**
 * Builds a HistoryViewModel from the repository source given at construction, and holds no other
 * state.
 */
public final class HistoryPresenterFactory implements d_2<HistoryViewModel> {
  private final a<HistoryRepository> historyRepositoryProvider;

  public HistoryPresenterFactory(a<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  public static HistoryPresenterFactory create(a<HistoryRepository> historyRepositoryProvider) {
    return new HistoryPresenterFactory(historyRepositoryProvider);
  }

  public static HistoryViewModel newInstance(HistoryRepository historyRepository) {
    return new HistoryViewModel(historyRepository);
  }

  @Override
  public HistoryViewModel get() {
    // Reads the source afresh on each call and always returns a new view model; nothing is cached.
    return newInstance(historyRepositoryProvider.get());
  }
}
