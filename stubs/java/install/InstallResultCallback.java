/*
 * Stand-in for the callback of an install's result code, written from the merged callback classes' use.
 */
package install;

public interface InstallResultCallback {
    void invoke(int result);
}
