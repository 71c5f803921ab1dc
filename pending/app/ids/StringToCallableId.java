package app.ids;

import ge.k_2;

/**
 * Returns a Name, not a CallableId. A non-String argument throws ClassCastException.
 */
public final class StringToCallableId implements k_2 {
    @Override
    public final Object invoke(Object obj) {
        return Name.fromString((String) obj);
    }
}
