package ir.telsano.tamashakhoneh.ui.notifications;

import f.a.d_2;
import h.a.a;

import ir.telsano.tamashakhoneh.repository.NotificationRepository;

/**
 * Builds a NotificationViewModel from the NotificationRepository source given at construction; no
 * other state is kept.
 */
public final class NotificationPresenterFactory implements d_2<NotificationViewModel> {
  private final a<NotificationRepository> notificationRepositoryProvider;

  public NotificationPresenterFactory(a<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public static NotificationPresenterFactory create(
      a<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationPresenterFactory(notificationRepositoryProvider);
  }

  public static NotificationViewModel newInstance(NotificationRepository notificationRepository) {
    return new NotificationViewModel(notificationRepository);
  }

  @Override
  public NotificationViewModel get() {
    // Every call reads the source again and constructs a new view model; nothing here reuses an
    // earlier one.
    return newInstance(notificationRepositoryProvider.get());
  }
}
