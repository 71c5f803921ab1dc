/*
 * Stand-in for Compose's Key of an Android key code (the code in the upper 32 bits).
 */
package keyinput;

public final class KeyCodes {
    private KeyCodes() {
    }

    public static long fromKeyCode(int keyCode) {
        return ((long) keyCode) << 32;
    }
}
