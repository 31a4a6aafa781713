/*
 * Supplies a ViewPump by calling the held NetworkModule's provideCalligraphy on every get. Nothing
 * is cached in this class.
 */
package ir.telsano.tamashakhoneh.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.inflationx.viewpump.ViewPump;

public final class ConfigFactory implements Factory<ViewPump>
{
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ViewPump get() {
    return proxyProvideConfig(module);
  }

  public static ConfigFactory create(NetworkModule module) {
    return new ConfigFactory(module);
  }

  /**
   * This is the static path that get uses. A null from the module becomes a NullPointerException
   * carrying the given message instead of being returned.
   */
  public static ViewPump proxyProvideConfig(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideCalligraphy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
