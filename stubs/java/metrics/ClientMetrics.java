/*
 * Stand-in for the log transport's client metrics, written from ActivityResultHandler's use.
 */
package metrics;

import java.util.List;

public final class ClientMetrics {
    public final List entries;
    public final String appNamespace;

    public ClientMetrics(List entries, String appNamespace) {
        this.entries = entries;
        this.appNamespace = appNamespace;
    }
}
