/*
 * Stand-in for the dependency injection helpers, written from the merged callback classes' use.
 */
package inject;

import javax.inject.Provider;

public final class Providers {
    private Providers() {
    }

    public static MemoizedProvider memoize(Provider provider) {
        return provider instanceof MemoizedProvider ? (MemoizedProvider) provider : new MemoizedProvider(provider);
    }
}
