/*
 * Supplies the periodic tick Observable used for reconnect checks; each subscription gets its own
 * timer.
 */
package observables;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

/** The tick stream the remote-service clients watch to reconnect while they are not bound. */
public final class ObservableFactory {
    /** Seconds between two reconnect checks. */
    public static final long PERIOD_SECONDS = 5;

    private ObservableFactory() {
    }

    public static Observable<Long> create() {
        // The first tick comes after 5 seconds, then one every 5, emitting 0, 1, 2 and so on.
        return Observable.interval(PERIOD_SECONDS, TimeUnit.SECONDS);
    }
}
