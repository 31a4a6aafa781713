/*
 * Supplies CategoryViewModel instances through Dagger's Factory interface, building each one from
 * a CategoryRepository that get pulls from the stored provider.
 */
package ir.telsano.tamashakhoneh.ui.main.category;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.CategoryRepository;

public final class CategoryPresenterFactory implements Factory<CategoryViewModel> {
  private final Provider<CategoryRepository> mainRepositoryProvider;

  public CategoryPresenterFactory(Provider<CategoryRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static CategoryPresenterFactory create(Provider<CategoryRepository> mainRepositoryProvider) {
    return new CategoryPresenterFactory(mainRepositoryProvider);
  }

  public static CategoryViewModel newInstance(CategoryRepository categoryRepository) {
    return new CategoryViewModel(categoryRepository);
  }

  @Override
  public CategoryViewModel get() {
    // A repository is requested from the provider on every call, so whether two view models share
    // one depends on the provider's scoping, not on this class.
    return newInstance(mainRepositoryProvider.get());
  }
}
