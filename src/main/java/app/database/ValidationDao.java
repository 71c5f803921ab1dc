package app.database;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import eu.zensarel.sdkticketing.shared.room.DataBaseComplexFieldConverter;

import app.dump.Validation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValidationDao implements EventHolderBase {
  public static final Companion Companion2 = new Companion(null);

  public final DumpInsertionAdapter validationAdapter;

  public final ValidationInsertionAdapter validationWriter;

  public final ValidationUpdateAdapter validationMapper;

  public final DataBaseComplexFieldConverter lock;

  public final RoomDatabase database;

  public ValidationDao(RoomDatabase __db) {
    Intrinsics.checkNotNullParameter(__db, "__db");
    this.lock = new DataBaseComplexFieldConverter();
    this.database = __db;
    // Each adapter receives this DAO, so they are built after database is assigned.
    this.validationAdapter = new DumpInsertionAdapter(this);
    this.validationWriter = new ValidationInsertionAdapter(this);
    this.validationMapper = new ValidationUpdateAdapter(this);
  }

  public final Validation[] loadValidations(boolean archived) {
    // Runs the query on the calling thread and blocks until it completes; the first flag asks for
    // a read-only connection and the second means no transaction is opened.
    return (Validation[]) DBUtil.performBlocking(this.database, true, false, new ArchivedValidationsQuery(archived, this));
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
