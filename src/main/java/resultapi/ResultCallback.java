/*
 * Single-method callback that takes the result as an untyped Object.
 */
package resultapi;

/** Receives the parsed result of a launched request. */
public interface ResultCallback {
    void onResult(Object result);
}
