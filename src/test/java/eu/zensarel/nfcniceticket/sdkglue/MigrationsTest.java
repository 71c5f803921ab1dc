/*
 * Builds a version-1 schema by hand in an in-memory SQLite database and inserts one purchase and
 * one article. It then runs the four migrations in order and checks that the old rows survive and
 * the new schema is present. The migrations are called directly on the open database, so only the
 * SQL each one issues is exercised, not Room's version bookkeeping.
 */
package eu.zensarel.nfcniceticket.sdkglue;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.test.core.app.ApplicationProvider;
import app.db.migrations.Migrations;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MigrationsTest {

    @Test
    public void migrationsOneToFiveKeepRowsAndAddTheNewSchema() throws Exception {
        // The callback is declared at version 1, so opening the database calls onCreate once with
        // these tables. onUpgrade is empty because the version never changes here.
        SupportSQLiteOpenHelper.Callback v1 = new SupportSQLiteOpenHelper.Callback(1) {
            @Override public void onCreate(SupportSQLiteDatabase db) {
                // PurchaseHistory at version 1 has no articleCode column. The query at the end
                // reads one back, so a migration must add it.
                db.execSQL("CREATE TABLE PurchaseHistory (transactionId TEXT NOT NULL, tariffId TEXT NOT NULL, serviceId TEXT NOT NULL, appLogin TEXT NOT NULL, paymentMethod TEXT NOT NULL, state INTEGER NOT NULL, name TEXT NOT NULL, serviceName TEXT NOT NULL, serviceProvider TEXT NOT NULL, price REAL NOT NULL, vatAmount REAL NOT NULL, vatPercentage REAL NOT NULL, currency TEXT NOT NULL, type INTEGER NOT NULL, authorizationNumber TEXT NOT NULL, purchaseDate TEXT NOT NULL, startValidityDate TEXT NOT NULL, endValidityDate TEXT NOT NULL, couponCode TEXT, discountedPrice REAL NOT NULL, discountPrice REAL NOT NULL, certificate INTEGER NOT NULL, PRIMARY KEY(transactionId))");
                db.execSQL("CREATE TABLE Article (articleId INTEGER NOT NULL, tariffInfoId TEXT NOT NULL, tariffId TEXT NOT NULL, articleCode TEXT, articleName TEXT NOT NULL, startValidityDate TEXT, endValidityDate TEXT, price REAL NOT NULL, currency TEXT NOT NULL, vatAmount INTEGER NOT NULL, vatPercentage INTEGER NOT NULL, nbOfTickets INTEGER, quantity INTEGER, discount TEXT NOT NULL, PRIMARY KEY(articleId))");
                // One row in each table lets the checks below show that data is carried through
                // every migration.
                db.execSQL("INSERT INTO PurchaseHistory VALUES ('T1','TAR','7','me','card',1,'Single','Bus','Op',1.5,0.1,10,'EUR',1,'A1','2026-01-01','2026-01-01','2026-01-02',NULL,1.5,0,0)");
                db.execSQL("INSERT INTO Article VALUES (3,'TI','TAR','C3','Day',NULL,NULL,4.0,'EUR',0,0,1,1,'')");
            }
            // No upgrade path is needed because the helper is always opened at version 1.
            @Override public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) { }
        };
        // name(null) gives an in-memory database, so nothing is left on disk between runs.
        SupportSQLiteDatabase db = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
                        .name(null).callback(v1).build()).getWritableDatabase();

        // Migrations are applied in version order, since each one expects the schema the one
        // before it left.
        Migrations.migration1To2.migrate(db);
        Migrations.migration2To3.migrate(db);
        Migrations.migration3To4.migrate(db);
        Migrations.migration4To5.migrate(db);

        try (Cursor c = db.query("SELECT transactionId, articleCode FROM PurchaseHistory")) {
            c.moveToFirst();
            assertEquals("T1", c.getString(0));
            // The row written before articleCode existed reads back an empty string, not null.
            assertEquals("", c.getString(1));
        }
        // The article row keeps its name after all four migrations.
        try (Cursor c = db.query("SELECT articleName FROM Article WHERE articleId = 3")) {
            c.moveToFirst();
            assertEquals("Day", c.getString(0));
        }
        // After the four migrations, exactly one object with one of these three names is in
        // sqlite_master.
        try (Cursor c = db.query("SELECT count(*) FROM sqlite_master WHERE name IN ('ServiceContextInformation', 'ArticleNewTable', 'PurchaseHistoryNewTable')")) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
        db.close();
    }
}
