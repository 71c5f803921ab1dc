/*
 * isSpecialType is true only for type 3, the subscription type; every other value is false.
 */
package tariffs;

/** Tariff type rules of the contract parser. */
public final class Logger {
    /** Subscription tariffs (type 3), listed and checked apart from ticket-count tariffs. */
    public static final int TYPE_SUBSCRIPTION = 3;

    private Logger() {
    }

    public static boolean isSpecialType(int type) {
        return type == TYPE_SUBSCRIPTION;
    }
}
