/*
 * Exposes the RxJava trampoline scheduler's shared instance rather than creating a new one.
 */
package schedulers;

import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

public abstract class TrampolineHolder {
    public static final TrampolineScheduler INSTANCE = TrampolineScheduler.instance();
}
