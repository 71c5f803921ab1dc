/*
 * Holds one SingleScheduler, exposed as a plain Scheduler and created when the class is first
 * initialized.
 */
package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public abstract class SingleHolder {
    public static final Scheduler INSTANCE = new SingleScheduler();
}
