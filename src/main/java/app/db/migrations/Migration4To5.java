/*
 * Room migration from version 4 to 5 that rebuilds PurchaseHistory with transactionId as primary
 * key and every column except couponCode declared NOT NULL. The old rows are copied into a new
 * table, the old table is dropped and the new one is renamed in its place.
 */
package app.db.migrations;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class Migration4To5 extends androidx.room.migration.Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS PurchaseHistoryNewTable  (purchaseDate TEXT NOT NULL, appLogin TEXT NOT NULL, discountPrice REAL NOT NULL, certificate INTEGER NOT NULL, serviceName TEXT NOT NULL, type INTEGER NOT NULL, startValidityDate TEXT NOT NULL, transactionId TEXT NOT NULL, vatAmount REAL NOT NULL, authorizationNumber TEXT NOT NULL, discountedPrice REAL NOT NULL, endValidityDate TEXT NOT NULL, price REAL NOT NULL, vatPercentage REAL NOT NULL, name TEXT NOT NULL, serviceProvider TEXT NOT NULL, paymentMethod TEXT NOT NULL, currency TEXT NOT NULL, tariffId TEXT NOT NULL, state INTEGER NOT NULL, serviceId TEXT NOT NULL, couponCode TEXT, articleCode TEXT NOT NULL, PRIMARY KEY(transactionId))");
            // The INSERT names its columns in a different order from the CREATE statement, which
            // works because values are matched by the listed names. Two rows with the same
            // transactionId, or a NULL in any NOT NULL column, make the copy fail before the old
            // table is dropped.
            db.execSQL("INSERT INTO " + "PurchaseHistoryNewTable" + "(" + "transactionId, tariffId, serviceId, appLogin, paymentMethod, state, name, serviceName, serviceProvider, price, vatAmount, vatPercentage, currency, type, authorizationNumber, purchaseDate, startValidityDate, endValidityDate, couponCode, discountedPrice, discountPrice, certificate, articleCode" + ") SELECT " + "transactionId, tariffId, serviceId, appLogin, paymentMethod, state, name, serviceName, serviceProvider, price, vatAmount, vatPercentage, currency, type, authorizationNumber, purchaseDate, startValidityDate, endValidityDate, couponCode, discountedPrice, discountPrice, certificate, articleCode" + " FROM " + "PurchaseHistory");
            db.execSQL("DROP TABLE PurchaseHistory");
            db.execSQL("ALTER TABLE PurchaseHistoryNewTable RENAME TO PurchaseHistory");
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            // Wrapping the exception in a RuntimeException lets the failure leave migrate even
            // though the method declares no checked exceptions, so the upgrade stops instead of
            // being treated as done.
            throw new RuntimeException(e);
        }
    }
}
