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

    /** The value for the first caller only, as take(). */
    public final T getContentIfNotHandled() {
        return take();
    }

    /** The value, whether or not it was taken. */
    public final T peekContent() {
        return originalValue;
    }

    public final T getValue() {
        return originalValue;
    }
}
