package app.di;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Supplies a set built from every provider's value, created once on first call and shared by later
 * calls.
 */
public final class LazySet implements b7.a_2 {

  public volatile Set<b7.a_2> providers;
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
            for (b7.a_2 provider : providers) {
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
