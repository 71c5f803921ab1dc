/*
 * Typed states and events for the update status screen, each able to carry a code. Each constant
 * is a single shared instance, so its code holds whatever the last poster set.
 */
package rce.status;

/** The update status screen's states and order events, posted one-shot on the view model's stateLiveData. */
public enum EventType {
    LOADING,
    LOADING_FINISHED,
    INTENT_PARSED,
    INTERNET_ERROR,
    UNKNOWN_ERROR,
    ON_BEFORE_ORDER_REQUESTED,
    ON_ORDER_REQUESTED,
    ON_SUCCESS,
    ON_PAYMENT_READY,
    ON_USER_NOT_FOUND;

    /** The status or service code that came with the event (set by whoever posts it). */
    public int code;
}
