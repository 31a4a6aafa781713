/*
 * Supplies NotificationViewModel instances. create or the constructor stores a
 * NotificationRepository provider. get pulls a repository from it and passes it to newInstance,
 * the same path a caller uses when it already holds a repository.
 */
package ir.telsano.tamashakhoneh.ui.notifications;

import dagger.internal.Factory;
import javax.inject.Provider;

import ir.telsano.tamashakhoneh.repository.NotificationRepository;

public final class NotificationPresenterFactory implements Factory<NotificationViewModel> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationPresenterFactory(Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public static NotificationPresenterFactory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationPresenterFactory(notificationRepositoryProvider);
  }

  public static NotificationViewModel newInstance(NotificationRepository notificationRepository) {
    return new NotificationViewModel(notificationRepository);
  }

  @Override
  public NotificationViewModel get() {
    // Nothing is cached here, so two get calls build two separate view models.
    return newInstance(notificationRepositoryProvider.get());
  }
}
