/*
 * Serves as Dagger's Factory for EditProfileViewModel. get is the only place the stored provider
 * is read, and it forwards the repository it returns to newInstance, which does the construction.
 */
package ir.telsano.tamashakhoneh.ui.profile;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.EditProfiletRepository;

/**
 * Builds an EditProfileViewModel from the EditProfiletRepository source held in
 * editProfiletRepositoryProvider.
 */
public final class EditProfilePresenterFactory implements Factory<EditProfileViewModel> {
  private final Provider<EditProfiletRepository> editProfiletRepositoryProvider;

  public EditProfilePresenterFactory(
      Provider<EditProfiletRepository> editProfiletRepositoryProvider) {
    this.editProfiletRepositoryProvider = editProfiletRepositoryProvider;
  }

  public static EditProfilePresenterFactory create(
      Provider<EditProfiletRepository> editProfiletRepositoryProvider) {
    return new EditProfilePresenterFactory(editProfiletRepositoryProvider);
  }

  public static EditProfileViewModel newInstance(EditProfiletRepository editProfileRepository) {
    return new EditProfileViewModel(editProfileRepository);
  }

  @Override public EditProfileViewModel get() {
    // A new EditProfileViewModel is built on every call, even if the provider returns the same
    // repository each time.
    return newInstance(editProfiletRepositoryProvider.get());
  }
}
