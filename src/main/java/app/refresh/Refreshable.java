/*
 * A single callback that an implementer runs to bring its shown data up to date.
 */
package app.refresh;

/** What a refresh broadcast (payment.ui.PaymentReceiver, kind 1) brings up to date. */
public interface Refreshable {
    void refresh();
}
