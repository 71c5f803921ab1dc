/*
 * Room migration from version 3 to 4 that rebuilds the Article table in the usual SQLite way. It
 * creates a table with the target column definitions, copies every row into it, drops the old
 * table and renames the new one to Article. The steps must run in this order, since the rename
 * only works once the old name is free.
 */
package app.db.migrations;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class Migration3To4 extends androidx.room.migration.Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS ArticleNewTable  (articleId INTEGER NOT NULL DEFAULT '0', tariffInfoId TEXT NOT NULL, tariffId TEXT NOT NULL, articleCode TEXT, articleName TEXT NOT NULL, startValidityDate TEXT, endValidityDate TEXT, price REAL NOT NULL DEFAULT '0.0', currency TEXT NOT NULL, vatAmount INTEGER NOT NULL DEFAULT '0', vatPercentage INTEGER NOT NULL DEFAULT '0', nbOfTickets INTEGER DEFAULT '0', quantity INTEGER DEFAULT '0', discount TEXT NOT NULL, PRIMARY KEY(articleId))");
            // Both column lists use the same names in the same order, so each value lands in its
            // matching column. An old row holding NULL in a NOT NULL column such as currency makes
            // the whole insert fail, because an explicit NULL does not fall back to the column
            // default.
            db.execSQL("INSERT INTO " + "ArticleNewTable" + "(" + "articleId, tariffInfoId, tariffId, articleCode, articleName, startValidityDate, endValidityDate, price, currency, vatAmount, vatPercentage, nbOfTickets, quantity, discount" + ") SELECT " + "articleId, tariffInfoId, tariffId, articleCode, articleName, startValidityDate, endValidityDate, price, currency, vatAmount, vatPercentage, nbOfTickets, quantity, discount" + " FROM " + "Article");
            db.execSQL("DROP TABLE Article");
            db.execSQL("ALTER TABLE ArticleNewTable RENAME TO Article");
        } catch (Exception e) {
            // A failure part way is passed to toTreat and then rethrown, so the migration does
            // not count as done.
            ExceptionExtensionKt.toTreat(e);
            throw e;
        }
    }
}
