/*
 * Assembles an OkHttpClient from two upstream providers, a logging interceptor and a Context, and
 * hands both to NetworkModule.provideOkHttpClient. Each get pulls values from both providers, the
 * interceptor first and then the context, and calls the module again. Whether instances are shared
 * depends on those providers. The resulting client is the type RetrofitFactory takes as input.
 */
package ir.telsano.tamashakhoneh.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient>
{
  private final NetworkModule module;

  /**
   * Queried on every get. Its value becomes the loggingInterceptor argument.
   */
  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Context> provideContextProvider;

  public OkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<Context> provideContextProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.provideContextProvider = provideContextProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient(module, httpLoggingInterceptorProvider.get(), provideContextProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<Context> provideContextProvider) {
    return new OkHttpClientFactory(module, httpLoggingInterceptorProvider, provideContextProvider);
  }

  /**
   * A null from the module throws a NullPointerException with the fixed message instead of being
   * returned.
   */
  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, Context context) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
