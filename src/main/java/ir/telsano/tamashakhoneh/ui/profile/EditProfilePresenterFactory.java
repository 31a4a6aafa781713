package ir.telsano.tamashakhoneh.ui.profile;

import f.a.d_2;
import h.a.a;

import ir.telsano.tamashakhoneh.repository.EditProfileRepository;

/**
 * Builds an EditProfileViewModel from the EditProfileRepository source held in
 * editProfiletRepositoryProvider.
 */
public final class EditProfilePresenterFactory implements d_2<EditProfileViewModel> {
  private final a<EditProfileRepository> editProfiletRepositoryProvider;

  public EditProfilePresenterFactory(
      a<EditProfileRepository> editProfiletRepositoryProvider) {
    this.editProfiletRepositoryProvider = editProfiletRepositoryProvider;
  }

  public static EditProfilePresenterFactory create(
      a<EditProfileRepository> editProfiletRepositoryProvider) {
    return new EditProfilePresenterFactory(editProfiletRepositoryProvider);
  }

  public static EditProfileViewModel newInstance(EditProfileRepository editProfileRepository) {
    return new EditProfileViewModel(editProfileRepository);
  }

  @Override public EditProfileViewModel get() {
    // Each call reads the source again, so every call returns a new view model built on whatever
    // repository the source gives.
    return newInstance(editProfiletRepositoryProvider.get());
  }
}
