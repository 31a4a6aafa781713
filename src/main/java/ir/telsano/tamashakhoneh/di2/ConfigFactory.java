package ir.telsano.tamashakhoneh.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import g.a.a.a.f_2;

public final class ConfigFactory implements Factory<f_2>
{
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public f_2 get() {
    return proxyProvideConfig(module);
  }

  public static ConfigFactory create(NetworkModule module) {
    return new ConfigFactory(module);
  }

  public static f_2 proxyProvideConfig(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideCalligraphy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
