/*
 * Forwards get to the volatile delegate, which must be set before the first call or get throws
 * NullPointerException. The static defaults are a handler that does nothing and a provider
 * yielding null.
 */
package app.di;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class LazyProvider implements Provider {

  public static final Deferred.DeferredHandler<Object> defaultFactory = provider -> {};

  public static final Provider<Object> defaultProvider = () -> null;

  public Deferred.DeferredHandler factory;

  public volatile Provider delegate;

  @Override
  public final Object get() {
    return delegate.get();
  }
}
