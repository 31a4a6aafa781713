/*
 * Mutable holder for a notification's title, unread flag, icon and id.
 */
package ir.telsano.tamashakhoneh.model

class NotificationItem {


    var title: String? = null
    var isUnread: Boolean = false

    var icon: Int? = null

     var id: String? = null
}
