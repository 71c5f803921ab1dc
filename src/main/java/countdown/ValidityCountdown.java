/*
 * Implementers supply all three hooks. getEmptyValue may return any object.
 */
package countdown;

/** Hooks around a running step, and the value it yields when it has none. */
public interface ValidityCountdown {
    void onPrepare();

    void onFinish();

    Object getEmptyValue();
}
