/*
 * An immutable holder whose id is set once in the constructor.
 */
package config;

/** Identifier of a payment app (PaymentApp.appId). */
public final class AppId {
    public final String id;

    public AppId(String id) {
        this.id = id;
    }
}
