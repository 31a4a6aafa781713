/*
 * Builds a GsonConverterFactory from a Gson obtained through its provider, and leaves the
 * construction to NetworkModule.provideGsonConverterFactory. The Gson provider is queried inside
 * get, not at construction, so Gson is resolved again each time get runs.
 */
package ir.telsano.tamashakhoneh.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ConverterFactoryFactory implements Factory<GsonConverterFactory>
{
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public ConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return proxyProvideGsonConverterFactory(module, gsonProvider.get());
  }

  public static ConverterFactoryFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
    return new ConverterFactoryFactory(module, gsonProvider);
  }

  /**
   * A null converter returned by the module throws a NullPointerException here with the fixed
   * message, so callers never receive null.
   */
  public static GsonConverterFactory proxyProvideGsonConverterFactory(NetworkModule instance,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideGsonConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
