/*
 * Opens HMPDatabase through its helper, inserts one hmp_user row, reads its login back by
 * id_customer and checks the schema version. A change to the table or to the version fails here.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HMPDatabaseTest {

    @Test
    public void schemaStoresAndReadsTheUser() {
        SQLiteDatabase db = new HMPDatabase(ApplicationProvider.getApplicationContext()).getWritableDatabase();
        ContentValues user = new ContentValues();
        user.put("id_customer", "C-42");
        user.put("login", "rider@example.org");
        db.insert("hmp_user", null, user);
        try (Cursor c = db.rawQuery("SELECT login FROM hmp_user WHERE id_customer = ?", new String[] {"C-42"})) {
            // The result of moveToFirst is not checked: with no row, getString throws and the test
            // fails.
            c.moveToFirst();
            assertEquals("rider@example.org", c.getString(0));
        }
        // A version change must update this number too.
        assertEquals(41, db.getVersion());
    }
}
