package app.ipc;

/**
 * The callback that Defaults creates when it is loaded; nothing in the first commit calls it.
 */
public final class EventCallback {
}
