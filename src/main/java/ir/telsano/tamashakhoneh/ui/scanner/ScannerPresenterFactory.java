/*
 * Supplies ScannerViewModel instances from a ScannerRepository. The stored provider is asked for a
 * repository on each get, and newInstance does the construction, so both entry points build the
 * view model the same way.
 */
package ir.telsano.tamashakhoneh.ui.scanner;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.ScannerRepository;

public final class ScannerPresenterFactory implements Factory<ScannerViewModel> {
  private final Provider<ScannerRepository> scannerRepositoryProvider;

  public ScannerPresenterFactory(Provider<ScannerRepository> scannerRepositoryProvider) {
    this.scannerRepositoryProvider = scannerRepositoryProvider;
  }

  public static ScannerPresenterFactory create(
      Provider<ScannerRepository> scannerRepositoryProvider) {
    return new ScannerPresenterFactory(scannerRepositoryProvider);
  }

  public static ScannerViewModel newInstance(ScannerRepository scannerRepository) {
    return new ScannerViewModel(scannerRepository);
  }

  @Override public ScannerViewModel get() {
    return newInstance(scannerRepositoryProvider.get());
  }
}
