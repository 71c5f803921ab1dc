/*
 * Holds one constant, DEFAULT, equal to 0; no instance can be made.
 */
package scheduling;

/**
 * Flags read while schedulers.Schedulers sets up its shared schedulers; DEFAULT asks for none.
 */
public final class SchedulerFlags {
    public static final int DEFAULT = 0;

    private SchedulerFlags() {
    }
}
