/*
 * Two static switches on a NotificationManager: one names the Google Play services package as the
 * app's notification delegate, and the other removes any delegate.
 */
package notifications;

import android.app.NotificationManager;

/** Sets or clears the Google Play services proxy as this app's notification delegate (API 29+). */
public final class NotificationDelegateHelper {
    private NotificationDelegateHelper() {
    }

    public static void enableProxyDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearProxyDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
