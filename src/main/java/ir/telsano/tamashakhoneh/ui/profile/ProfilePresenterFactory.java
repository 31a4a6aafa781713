package ir.telsano.tamashakhoneh.ui.profile;

import f.a.d_2;
import h.a.a;

import ir.telsano.tamashakhoneh.repository.ProfileRepository;

/**
 * Builds a ProfileViewModel from the ProfileRepository source held in profiletRepositoryProvider.
 */
public final class ProfilePresenterFactory implements d_2<ProfileViewModel> {
  private final a<ProfileRepository> profiletRepositoryProvider;

  public ProfilePresenterFactory(a<ProfileRepository> profiletRepositoryProvider) {
    this.profiletRepositoryProvider = profiletRepositoryProvider;
  }

  public static ProfilePresenterFactory create(
      a<ProfileRepository> profiletRepositoryProvider) {
    return new ProfilePresenterFactory(profiletRepositoryProvider);
  }

  public static ProfileViewModel newInstance(ProfileRepository profileRepository) {
    return new ProfileViewModel(profileRepository);
  }

  @Override public ProfileViewModel get() {
    // Reads the source afresh on each call and returns a new, uncached view model.
    return newInstance(profiletRepositoryProvider.get());
  }
}
