package schedulers;

import scheduling.Scheduler;

/**
 * The single instance is created when this holder class initializes, guarded by JVM class-init
 * locking.
 */
public abstract class SingleHolder {
    public static final Scheduler INSTANCE = new Scheduler();
}
