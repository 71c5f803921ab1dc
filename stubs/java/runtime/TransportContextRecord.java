/*
 * Stand-in for a transport context of the log transport, written from ActivityResultHandler's use: back end, priority and extras.
 */
package runtime;

public final class TransportContextRecord {
    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public TransportContextRecord(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
