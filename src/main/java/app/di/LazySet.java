package app.di;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Supplies a set built from every provider's value, created once on first call and shared by later
 * calls.
 */
public final class LazySet implements Provider {

  public volatile Set<Provider> providers;
  public volatile Set instances;

  @Override
  public final Object get() {
    if (instances == null) {
      synchronized (this) {
        if (instances == null) {
          // The set is assigned before it is filled, so another thread passing the outer null
          // check can see it while it is still being populated.
          instances = Collections.newSetFromMap(new ConcurrentHashMap());

          synchronized (this) {
            for (Provider provider : providers) {
              instances.add(provider.get());
            }
            // Providers are dropped once used, so they are not kept alive after the set is built.
            providers = null;
          }
        }
      }
    }
    return Collections.unmodifiableSet(instances);
  }
}
