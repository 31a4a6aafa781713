/*
 * Writes dependencies into an App instance through static setters: one stores a
 * DispatchingAndroidInjector in androidInjector, the other a ViewPump in mCalligraphyConfig, each
 * replacing the previous value.
 */
package ir.telsano.tamashakhoneh;

import dagger.android.DispatchingAndroidInjector;

import io.github.inflationx.viewpump.ViewPump;

import javax.inject.Provider;

public final class AppMembersInjector {
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private Provider<ViewPump> mCalligraphyConfigProvider;

  public static void setDispatchingInjector(App app,
      DispatchingAndroidInjector<Object> dispatchingInjector) {
    app.androidInjector = dispatchingInjector;
  }

  public static void setCalligraphyConfig(App app,
      ViewPump mCalligraphyConfig) {
    app.mCalligraphyConfig = mCalligraphyConfig;
  }
}
