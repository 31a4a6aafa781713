/*
 * Injects a ScannerActivity's members. The nested Builder is the AndroidInjector.Factory that
 * creates this injector for each activity instance.
 */
package ir.telsano.tamashakhoneh.di.subcomponent;

import dagger.android.AndroidInjector;

import ir.telsano.tamashakhoneh.ui.scanner.ScannerActivity;

public interface ScannerActivitySubcomponent
        extends AndroidInjector<ScannerActivity> {
    interface Builder extends AndroidInjector.Factory<ScannerActivity> {
    }
}
