/*
 * Injects a NotificationActivity's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each activity instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.notifications.NotificationActivity;

public interface NotificationActivitySubcomponent
        extends AndroidInjector<NotificationActivity> {
    interface Builder extends AndroidInjector.Factory<NotificationActivity> {
    }
}
