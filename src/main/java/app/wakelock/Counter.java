/*
 * Holds one mutable integer count, with no locking of its own.
 */
package app.wakelock;

public final class Counter {
    public int count;
}
