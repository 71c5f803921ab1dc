/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the client's clock.
 */
package common;

public class ClientCallback {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
