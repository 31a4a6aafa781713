/*
 * Injects an ActiveDevicesFragment's members. The nested Builder is the AndroidInjector.Factory
 * that creates this injector for each fragment instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.setting.fragments.ActiveDevicesFragment;

public interface ActiveDevicesFragmentSubcomponent extends AndroidInjector<ActiveDevicesFragment> {
    interface Builder extends AndroidInjector.Factory<ActiveDevicesFragment> {
    }
}
