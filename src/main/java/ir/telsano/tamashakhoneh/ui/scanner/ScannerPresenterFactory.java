package ir.telsano.tamashakhoneh.ui.scanner;

import f.a.d_2;
import h.a.a;

import ir.telsano.tamashakhoneh.repository.ScannerRepository;

/**
 * Builds a ScannerViewModel from the ScannerRepository source given at construction.
 */
public final class ScannerPresenterFactory implements d_2<ScannerViewModel> {
  private final a<ScannerRepository> scannerRepositoryProvider;

  public ScannerPresenterFactory(a<ScannerRepository> scannerRepositoryProvider) {
    this.scannerRepositoryProvider = scannerRepositoryProvider;
  }

  public static ScannerPresenterFactory create(
      a<ScannerRepository> scannerRepositoryProvider) {
    return new ScannerPresenterFactory(scannerRepositoryProvider);
  }

  public static ScannerViewModel newInstance(ScannerRepository scannerRepository) {
    return new ScannerViewModel(scannerRepository);
  }

  @Override public ScannerViewModel get() {
    // Every call reads the source again and returns a new view model, with nothing cached.
    return newInstance(scannerRepositoryProvider.get());
  }
}
