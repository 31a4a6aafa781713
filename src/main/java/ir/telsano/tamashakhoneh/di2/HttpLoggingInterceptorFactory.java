/*
 * Supplies an HttpLoggingInterceptor, the type that OkHttpClientFactory takes as input, by calling
 * NetworkModule.provideLoggingInterceptor on every get.
 */
package ir.telsano.tamashakhoneh.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor>
{
  private final NetworkModule module;

  public HttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyProvideHttpLoggingInterceptor(module);
  }

  public static HttpLoggingInterceptorFactory create(NetworkModule module) {
    return new HttpLoggingInterceptorFactory(module);
  }

  /**
   * Any null from provideLoggingInterceptor is rejected with a NullPointerException, so dependents
   * never receive a missing interceptor.
   */
  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(
      NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
