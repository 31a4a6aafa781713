/*
 * Supplies PlayerViewModel instances for dependency injection, each wrapping a PlayerRepository.
 * get asks the stored provider for a repository on every call and passes it to newInstance, so
 * each call returns a new view model.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.PlayerRepository;

/**
 * Builds a PlayerViewModel from the repository source given at construction, and holds no other state.
 */
public final class PlayerPresenterFactory implements Factory<PlayerViewModel> {
  private final Provider<PlayerRepository> playerRepositoryProvider;

  public PlayerPresenterFactory(Provider<PlayerRepository> playerRepositoryProvider) {
    this.playerRepositoryProvider = playerRepositoryProvider;
  }

  public static PlayerPresenterFactory create(Provider<PlayerRepository> playerRepositoryProvider) {
    return new PlayerPresenterFactory(playerRepositoryProvider);
  }

  /**
   * Static so a view model can be built straight from a repository already in hand, without a
   * provider.
   */
  public static PlayerViewModel newInstance(PlayerRepository playerRepository) {
    return new PlayerViewModel(playerRepository);
  }

  @Override
  public PlayerViewModel get() {
    return newInstance(playerRepositoryProvider.get());
  }
}
