/*
 * Room migration from version 2 to 3 that adds a non-null articleCode column to PurchaseHistory,
 * with existing rows getting an empty string. A failure goes to toTreat and is not rethrown.
 */
package app.db.migrations;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class Migration2To3 extends androidx.room.migration.Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE PurchaseHistory ADD articleCode TEXT NOT NULL DEFAULT ''");
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
