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
          // The set is filled before it is assigned, so another thread passing the outer null
          // check never sees it while it is still being populated.
          Set set = Collections.newSetFromMap(new ConcurrentHashMap());

          synchronized (this) {
            for (Provider provider : providers) {
              set.add(provider.get());
            }
            instances = set;
            // Providers are dropped once used, so they are not kept alive after the set is built.
            providers = null;
          }
        }
      }
    }
    return Collections.unmodifiableSet(instances);
  }
}
