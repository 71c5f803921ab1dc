/*
 * Stand-in for the measurement library's configuration loader interface (reads the configuration content provider), as the merged callback classes (app.util3.ChipDelegateHolder) implement it.
 */
package viewutils;

public interface ConfigRequest {
    Object loadConfiguration();
}
