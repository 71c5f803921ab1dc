package app.wakelock;

import android.util.Log;

/**
 * Forces release of a wake lock still held when its timeout fires.
 */
public final class WakeLockTimeoutTask implements Runnable {
    public final WakeLock wakeLock;

    public WakeLockTimeoutTask(WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WakeLock wakeLock = this.wakeLock;
        synchronized (wakeLock.monitor) {
            if (wakeLock.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.release();
                // If one release did not free it, the count is reset to one and released again so it
                // is freed.
                if (wakeLock.isHeld()) {
                    wakeLock.refCount = 1;
                    wakeLock.release();
                }
            }
        }
    }
}
