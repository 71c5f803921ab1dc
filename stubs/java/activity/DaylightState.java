/*
 * Stand-in for AppCompat's twilight state (a private class), written from the merged callback classes' use: whether it is night, and until when.
 */
package activity;

public final class DaylightState {
    public boolean isNight;
    public long nextUpdate;
}
