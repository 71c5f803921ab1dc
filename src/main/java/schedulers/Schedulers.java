/*
 * Publishes the computation, io and single schedulers as static fields. Each is taken from its
 * holder class during static initialization, and a failure there stops Schedulers from
 * initializing.
 */
package schedulers;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.core.Scheduler;
import scheduling.SchedulerFlags;

import java.util.Objects;

public abstract class Schedulers {

    public static final ComputationScheduler computation;

    public static final IoScheduler io;

    public static final Scheduler single;

    static {
        try {
            Objects.requireNonNull(TrampolineHolder.INSTANCE, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        ComputationScheduler computationScheduler;
        try {
            computationScheduler = ComputationHolder.INSTANCE;
            // A null instance raises NullPointerException with this message, which the catch turns
            // into an unchecked throwable, so static initialization of Schedulers fails.
            Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        // Assigned only after the check, so computation holds the same object as
        // ComputationHolder.INSTANCE.
        computation = computationScheduler;
        IoScheduler ioScheduler;
        try {
            // Reading IoHolder.INSTANCE first triggers that holder's initialization, which
            // constructs the IoScheduler.
            ioScheduler = IoHolder.INSTANCE;
            Objects.requireNonNull(ioScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        io = ioScheduler;
        int flags = SchedulerFlags.DEFAULT;
        Scheduler singleScheduler;
        try {
            // single is typed as the general Scheduler because SingleHolder exposes it that way.
            singleScheduler = SingleHolder.INSTANCE;
            Objects.requireNonNull(singleScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        single = singleScheduler;
    }
}
