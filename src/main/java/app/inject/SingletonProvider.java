package app.inject;

import javax.inject.Provider;

/**
 * A provider implementation that memoizes the result of another provider. Will
 * return the same object on all future calls.
 */
public final class SingletonProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider provider;
    public volatile Object instance;

    public static Provider of(Provider provider) {
        // Fails with NullPointerException on a null provider before anything is allocated.
        provider.getClass();
        // Wrapping an existing SingletonProvider again would add a second cache layer, so it is
        // returned as is.
        if (provider instanceof SingletonProvider) return provider;
        SingletonProvider result = new SingletonProvider();
        result.instance = UNINITIALIZED;
        result.provider = provider;
        return result;
    }

    public static void checkRecursion(Object instance, Object newInstance) {
        if (instance != UNINITIALIZED && !(instance instanceof Marker) && instance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + instance + " & " + newInstance + ". This is likely "
                + "due to a circular dependency.");
        }
    }

    @Override
    public final Object get() {
        // Double-checked locking: both fields are volatile, so the unlocked read sees a fully
        // published instance.
        Object current = instance;
        if (current == UNINITIALIZED) {
            synchronized (this) {
                current = instance;
                if (current == UNINITIALIZED) {
                    current = provider.get();
                    // The lock is reentrant, so a provider that calls back into get() may already
                    // have set instance; that result must be the same object.
                    checkRecursion(instance, current);
                    instance = current;

                    // Null out the reference to the provider. We are never going to need it again,
                    // so we can make it eligible for GC.
                    provider = null;
                }
            }
        }
        return current;
    }
}
