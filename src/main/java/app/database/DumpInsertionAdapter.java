/*
 * Writes one Dump entity into the Dump table through a prepared INSERT OR REPLACE statement. Room
 * gets the SQL with seven placeholders from createQuery, then calls bind to fill them from each
 * entity. Nullable text fields become SQL NULL, and the card image collection is turned into a
 * JSON array string with Gson before it is bound.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import app.dump.Dump;
import app.dump.FileData;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class DumpInsertionAdapter extends EntityInsertAdapter {
    public final ValidationDao database;

    public DumpInsertionAdapter(ValidationDao validationDao) {
        super();
        database = validationDao;
    }

    @Override
    public final void bind(SQLiteStatement sQLiteStatement, Object entity) {
        Dump dump = (Dump) entity;
        Intrinsics.checkNotNullParameter(sQLiteStatement, "statement");
        Intrinsics.checkNotNullParameter(dump, "entity");
        // Placeholder indexes are 1-based and follow the column order in createQuery, so adding or
        // moving a column means changing both together.
        sQLiteStatement.bindText(1, dump.getDumpId());
        sQLiteStatement.bindLong(2, dump.serviceId);
        String calypsoNumber = dump.getCalypsoNumber();
        if (calypsoNumber == null) {
            sQLiteStatement.bindNull(3);
        } else {
            sQLiteStatement.bindText(3, calypsoNumber);
        }
        String customerId = dump.getCustomerId();
        if (customerId == null) {
            sQLiteStatement.bindNull(4);
        } else {
            sQLiteStatement.bindText(4, customerId);
        }
        String dumpDate = dump.getDumpDate();
        if (dumpDate == null) {
            sQLiteStatement.bindNull(5);
        } else {
            sQLiteStatement.bindText(5, dumpDate);
        }
        sQLiteStatement.bindLong(6, dump.getDumpType());
        // The card image is stored as a JSON array
        String str = null;
        Collection cardImage = dump.getCardImage();
        if (cardImage != null) {
            // Dereferences the DAO and its lock, so a null DAO or a null lock throws a
            // NullPointerException here before any JSON is built.
            this.database.lock.getClass();
            // An empty collection serializes to [] and is stored as that string; a null collection
            // skips this block and binds NULL at 7.
            str = new Gson().toJson(cardImage.toArray(new FileData[0]));
            if (str == null) {
                str = "";
            }
        }
        if (str == null) {
            sQLiteStatement.bindNull(7);
        } else {
            sQLiteStatement.bindText(7, str);
        }
    }

    @Override
    public final String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces the
        // existing row instead of failing.
        return "INSERT OR REPLACE INTO `Dump` (`dumpId`,`serviceId`,`calypsoNumber`,`customerId`,`dumpDate`,`dumpType`,`cardImage`) VALUES (?,?,?,?,?,?,?)";
    }
}
