/*
 * Stand-in for an observer of applied snapshot state, written from ActivityResultHandler's use.
 */
package observers;

public interface StateObserver {
}
