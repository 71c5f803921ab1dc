/*
 * Stand-in for the profile installer's diagnostics callback, written from the merged callback classes' use.
 */
package profile;

public interface InstallCallback {
    void onCompressedProfile();

    void onResult(int code, Object data);
}
