/*
 * Groups static helpers that the install and card screens call from Java: turning a serial number
 * into text, bridging into the Compose install error dialog, and checking the network before
 * service operations.
 */
package install;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import eu.zensarel.sdkticketing.CallerCredentials;

/**
 * Shared helpers of the install and card screens and of the SDK's service operations.
 */
public final class ServiceInstallLauncher {
    private ServiceInstallLauncher() {
    }

    /** A card's serial number as the screens show it: its decimal digits. */
    public static String formatSerialNumber(long serialNumber) {
        // Writes plain decimal digits with no grouping or padding. For example, 1234 gives "1234",
        // and a negative value keeps its minus sign.
        return Long.toString(serialNumber);
    }

    /** The install error with retry and cancel, for compiled Compose code in Java. */
    public static void render(String title, Function0 onRetry, Function0 onCancel, Composer composer, int changed) {
        // Passes the Composer and the changed flags straight to the compiled composable, so it
        // must be called inside an active composition.
        InstallErrorDialogKt.InstallErrorDialog(title, onRetry, onCancel, composer, changed);
    }

    /**
     * Whether the server can be reached for a service's operation: the device has a connected network. The callers answer NEED_INTERNET_CONNECTION when it has none.
     */
    public static boolean checkConnection(int serviceId, Context context, CallerCredentials callerCredentials, String language) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as having no network.
        if (manager == null) return false;
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network or one that is not yet connected both give false. The caller then
        // answers NEED_INTERNET_CONNECTION.
        return network != null && network.isConnected();
    }
}
