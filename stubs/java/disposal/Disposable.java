/*
 * Stand-in for a library's disposable handle as the merged callback classes (app.core.ClientHolder) implement it.
 */
package disposal;

public interface Disposable {
    void dispose();
}
