/*
 * Declares the root injector: its Builder takes the Application, builds it, and it injects App.
 */
package ir.telsano.tamashakhoneh.di;

import android.app.Application;

import ir.telsano.tamashakhoneh.App;

public interface AppComponent {
    void inject(App app);

    interface Builder {
        AppComponent build();

        Builder application(Application application);
    }
}
