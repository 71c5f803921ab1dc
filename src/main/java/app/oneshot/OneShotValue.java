package app.oneshot;

/**
 * Returns the wrapped value to the first take() call only; every later call gets null.
 */
public final class OneShotValue {

    public final Object originalValue;
    public boolean isConsumed = false;

    public OneShotValue(Object value) {
        originalValue = value;
    }

    public final Object take() {

        if (isConsumed) {
            return null;
        } else {
            isConsumed = true;
            return originalValue;
        }
    }
}
