/*
 * Injects a PlayerActivity's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each activity instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity;

public interface PlayerActivitySubcomponent
        extends AndroidInjector<PlayerActivity> {
    interface Builder extends AndroidInjector.Factory<PlayerActivity> {
    }
}
