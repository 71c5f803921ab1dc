/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: sends an upload's status to the service.
 */
package callbacks;

import android.util.Log;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final Object manager;
    public final Object identity;
    public final Object update;
    public final boolean flag;

    public ServiceTask(int kind, Object manager, Object identity, Object update, boolean flag) {
        this.kind = kind;
        this.manager = manager;
        this.identity = identity;
        this.update = update;
        this.flag = flag;
    }

    @Override
    public void run() {
        Log.v("FA", "Service task " + kind + ": " + update);
    }
}
