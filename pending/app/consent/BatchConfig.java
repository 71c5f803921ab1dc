/*
 * Immutable holder of a start time, an end time, an enabled flag and a metadata object, all set
 * once by the constructor.
 */
package app.consent;

import com.google.android.gms.internal.measurement.t1_2;

public final class BatchConfig {
    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final t1_2 metadata;

    public BatchConfig(long startTime, long endTime, boolean enabled, t1_2 metadata) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.metadata = metadata;
    }
}
