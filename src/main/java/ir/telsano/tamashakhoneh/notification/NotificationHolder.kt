package ir.telsano.tamashakhoneh.notification

import ir.telsano.tamashakhoneh.model.NotificationPayload

/**
 * A null argument passed from Java throws at construction.
 */
class NotificationHolder(notification: NotificationPayload) {
    // The argument is only null-checked; the field is never assigned.
    private var notification: NotificationPayload? = null
}
