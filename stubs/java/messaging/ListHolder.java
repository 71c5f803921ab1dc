/*
 * Stand-in for the client metrics builder, written from ActivityResultHandler's use.
 */
package messaging;

import java.util.List;

public final class ListHolder {
    public Object window;
    public List entries;
    public Object globalMetrics;
    public String appNamespace;
}
