package ir.telsano.tamashakhoneh.ui.main.category;

import f.a.d_2;
import h.a.a;

import ir.telsano.tamashakhoneh.repository.CategoryRepository;

/**
 * Builds a CategoryViewModel from the CategoryRepository source.
 */
public final class CategoryPresenterFactory implements d_2<CategoryViewModel> {
  private final a<CategoryRepository> mainRepositoryProvider;

  public CategoryPresenterFactory(a<CategoryRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static CategoryPresenterFactory create(a<CategoryRepository> mainRepositoryProvider) {
    return new CategoryPresenterFactory(mainRepositoryProvider);
  }

  public static CategoryViewModel newInstance(CategoryRepository categoryRepository) {
    return new CategoryViewModel(categoryRepository);
  }

  @Override
  public CategoryViewModel get() {
    // Each call reads the source again and returns a new, uncached view model.
    return newInstance(mainRepositoryProvider.get());
  }
}
