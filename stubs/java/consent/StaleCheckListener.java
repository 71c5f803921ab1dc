/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: forgets the config request's time when the request fails.
 */
package consent;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicLong;

public final class StaleCheckListener implements OnFailureListener {
    public final Object owner;
    public final long requestTime;
    public final AtomicLong lastRequest;

    public StaleCheckListener(Object owner, long requestTime, AtomicLong lastRequest) {
        this.owner = owner;
        this.requestTime = requestTime;
        this.lastRequest = lastRequest;
    }

    @Override
    public void onFailure(Exception e) {
        lastRequest.compareAndSet(requestTime, -1L);
    }
}
