/*
 * Supplies a Context by resolving the Application from its provider and passing it to
 * NetworkModule.provideAppContext. Get repeats both steps on every call, so whether instances are
 * shared depends on the supplied provider and module.
 */
package ir.telsano.tamashakhoneh.di2;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context>
{
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  /**
   * Rejects a null result from provideAppContext with a NullPointerException rather than handing
   * null on to dependents.
   */
  public static Context proxyProvideContext(NetworkModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideAppContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
