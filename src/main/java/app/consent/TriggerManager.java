/*
 * Stand-in for the measurement library's service task runner (not served), written from the
 * merged callback classes' use (app.binding.PaymentViewBinder): runs tasks against the
 * measurement service with the app's identity. It lives beside ConditionalUserPropertyParcel,
 * which it builds.
 */
package app.consent;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Queues work for the measurement service and builds the app's identity parcel; the context is
 * used only for its package name.
 */
public class TriggerManager extends AppServiceBinder {
    /**
     * One worker thread: queued tasks run one at a time in submission order, off the caller's
     * thread, and nothing here shuts the thread down.
     */
    private final Executor service = Executors.newSingleThreadExecutor();
    private final Context context;

    public TriggerManager(AppMeasurementCore core, Context context) {
        super(core);
        this.context = context;
    }

    public void checkInitialized() {
        // Checks that the core inherited from AppServiceBinder has been initialised.
        AppMeasurementCore.ensureInitialized(core);
    }

    /** The app's identity for the service: its package, with the time it was built. */
    public ConditionalUserPropertyParcel buildIdentity(boolean withInstanceId) {
        // One timestamp feeds every time field of the parcel, so the fields agree with each other.
        long now = System.currentTimeMillis();
        // withInstanceId only decides whether the second field is "app" or null.
        return new ConditionalUserPropertyParcel(context.getPackageName(), withInstanceId ? "app" : null, null, now, null,
                0L, 0L, null, true, false, null, 0L, 0, false, false, null, now, null, null, null, null, false, 0L, 0,
                null, 0, now, null, null, 0L, 0);
    }

    public void runOnService(Runnable task) {
        service.execute(task);
    }
}
