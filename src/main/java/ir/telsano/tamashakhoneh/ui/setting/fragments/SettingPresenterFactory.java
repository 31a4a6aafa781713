package ir.telsano.tamashakhoneh.ui.setting.fragments;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.SettingRepository;

/**
 * Builds a SettingViewModel from the repository source given at construction, and holds no other state.
 */
public final class SettingPresenterFactory implements Factory<SettingViewModel> {
  private final Provider<SettingRepository> settingRepositoryProvider;

  public SettingPresenterFactory(Provider<SettingRepository> settingRepositoryProvider) {
    this.settingRepositoryProvider = settingRepositoryProvider;
  }

  public static SettingPresenterFactory create(Provider<SettingRepository> settingRepositoryProvider) {
    return new SettingPresenterFactory(settingRepositoryProvider);
  }

  public static SettingViewModel newInstance(SettingRepository settingRepository) {
    return new SettingViewModel(settingRepository);
  }

  @Override
  public SettingViewModel get() {
    return newInstance(settingRepositoryProvider.get());
  }
}
