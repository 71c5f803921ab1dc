/*
 * Stand-in for a dependency injection provider that creates its value once, written from the merged callback classes' use.
 */
package inject;

import javax.inject.Provider;

public final class MemoizedProvider implements Provider {
    private final Provider delegate;
    private Object value;
    private boolean created;

    public MemoizedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        if (!created) {
            value = delegate.get();
            created = true;
        }
        return value;
    }
}
