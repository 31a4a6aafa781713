/*
 * Acts as Dagger's Factory for ProfileViewModel. It stores the provider at construction and reads
 * it only inside get, which forwards the result to newInstance.
 */
package ir.telsano.tamashakhoneh.ui.profile;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.ProfiletRepository;

/**
 * Builds a ProfileViewModel from the ProfiletRepository source held in profiletRepositoryProvider.
 */
public final class ProfilePresenterFactory implements Factory<ProfileViewModel> {
  private final Provider<ProfiletRepository> profiletRepositoryProvider;

  public ProfilePresenterFactory(Provider<ProfiletRepository> profiletRepositoryProvider) {
    this.profiletRepositoryProvider = profiletRepositoryProvider;
  }

  public static ProfilePresenterFactory create(
      Provider<ProfiletRepository> profiletRepositoryProvider) {
    return new ProfilePresenterFactory(profiletRepositoryProvider);
  }

  public static ProfileViewModel newInstance(ProfiletRepository profileRepository) {
    return new ProfileViewModel(profileRepository);
  }

  @Override public ProfileViewModel get() {
    // Each call constructs a separate ProfileViewModel, and any sharing of the repository between
    // them comes from the provider.
    return newInstance(profiletRepositoryProvider.get());
  }
}
