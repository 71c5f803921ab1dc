/*
 * Stand-in for Compose's key comparison (two Key values are the same key).
 */
package keyevents;

public final class EventType {
    private EventType() {
    }

    public static boolean matches(long key, long other) {
        return key == other;
    }
}
