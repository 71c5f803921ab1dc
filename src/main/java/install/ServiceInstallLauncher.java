package install;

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
}
