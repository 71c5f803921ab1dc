/*
 * Stand-in for the log transport back end (its read timeout and encoder are private), written from ActivityResultHandler's use.
 */
package app.binding;

public final class EventCallback {
    public final int readTimeout;
    /** The holder of the JSON encoder builder (an app.util3.ChipDelegateHolder). */
    public final Object holder;

    public EventCallback(int readTimeout, Object holder) {
        this.readTimeout = readTimeout;
        this.holder = holder;
    }
}
