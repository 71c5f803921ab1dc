/*
 * Stand-in for Play's in-app update component graph (its generated injection classes), written from the merged callback classes' use.
 */
package app.update2;

import java.util.Objects;

import javax.inject.Provider;

public final class NonNullManagerProvider implements Provider {
    private final Provider manager;

    public NonNullManagerProvider(Provider manager) {
        this.manager = manager;
    }

    @Override
    public Object get() {
        return Objects.requireNonNull(manager.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
