/*
 * Stand-in for Compose's Key of an Android key code (the code in the upper 32 bits), used by the merged key mapping.
 */
package input;

public final class CallCounter {
    private CallCounter() {
    }

    public static long toKey(int keyCode) {
        return ((long) keyCode) << 32;
    }
}
