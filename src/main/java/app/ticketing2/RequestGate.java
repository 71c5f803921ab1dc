/*
 * Holds one shared coroutine semaphore with a single permit and none taken at creation, so at most
 * one coroutine holds it at a time.
 */
package app.ticketing2;

public abstract class RequestGate {
    public static final kotlinx.coroutines.sync.Semaphore gate = kotlinx.coroutines.sync.SemaphoreKt.Semaphore(1, 0);
}
