/*
 * Holds one ComputationScheduler, created when this class is first initialized and shared through
 * INSTANCE.
 */
package schedulers;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;

public abstract class ComputationHolder {
    public static final ComputationScheduler INSTANCE = new ComputationScheduler();
}
