/*
 * Holds one IoScheduler, created when this class is first initialized and shared through INSTANCE.
 */
package schedulers;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

public abstract class IoHolder {
    public static final IoScheduler INSTANCE = new IoScheduler();
}
