/*
 * Room migration from schema version 1 to 2 that creates the ServiceContextInformation table. Any
 * exception from the statement goes to toTreat and is not rethrown, so migrate returns normally
 * even when the table was not created.
 */
package app.db.migrations;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class Migration1To2 extends androidx.room.migration.Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        try {
            // IF NOT EXISTS lets this run without error on a database that already has the table,
            // and tariffList gets an empty-string default to meet its NOT NULL rule.
            db.execSQL("CREATE TABLE IF NOT EXISTS ServiceContextInformation  (serviceId INT DEFAULT NULL, serviceDescription TEXT DEFAULT NULL, termsAndConditionsUrl TEXT DEFAULT NULL, faqUrl TEXT DEFAULT NULL, serviceUrl TEXT DEFAULT NULL, rgpdUrl TEXT DEFAULT NULL, forgottenPasswordUrl TEXT DEFAULT NULL, supportContact TEXT DEFAULT NULL, tariffList TEXT NOT NULL DEFAULT '', numOfflineValMax INT DEFAULT NULL, endOperationTime TEXT DEFAULT NULL, antiPassbackDuration INT DEFAULT NULL, PRIMARY KEY(serviceId))");
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }
}
