/*
 * Stand-in for a library's prepare callback, as the merged callback classes implement it.
 */
package prepare;

public interface PrepareCallback {
    void onPrepare();
}
