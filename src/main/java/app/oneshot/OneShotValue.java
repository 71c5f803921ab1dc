package app.oneshot;

/**
 * Returns the wrapped value to the first take() call only; every later call gets null.
 */
public final class OneShotValue<T> {

    public final T originalValue;
    public boolean isConsumed = false;

    public OneShotValue(T value) {
        originalValue = value;
    }

    public final T take() {

        if (isConsumed) {
            return null;
        } else {
            isConsumed = true;
            return originalValue;
        }
    }
}
