/*
 * Stand-in for Compose's key comparison (two Key values are the same key) used by the merged key mapping.
 */
package keyevents;

public final class KeyMatcher {
    private KeyMatcher() {
    }

    public static boolean matches(long key, long other) {
        return key == other;
    }
}
