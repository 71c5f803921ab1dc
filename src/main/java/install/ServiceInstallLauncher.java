package install;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/**
 * Shared helpers of the install and card screens; only the serial number formatting is used here.
 */
public final class ServiceInstallLauncher {
    private ServiceInstallLauncher() {
    }

    /** A card's serial number as the screens show it: its decimal digits. */
    public static String formatSerialNumber(long serialNumber) {
        return Long.toString(serialNumber);
    }

    /** The install error with retry and cancel, for compiled Compose code in Java. */
    public static void render(String title, Function0 onRetry, Function0 onCancel, Composer composer, int changed) {
        InstallErrorDialogKt.InstallErrorDialog(title, onRetry, onCancel, composer, changed);
    }
}
