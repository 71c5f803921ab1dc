/*
 * Wraps one write of a Validation as a function over a SQLiteConnection, so it can be passed to a
 * helper that supplies the connection; the kind number fixed at construction picks which of the
 * DAO's adapters performs the write.
 */
package app.database;

import androidx.sqlite.SQLiteConnection;

import app.dump.Validation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Writes a validation through one of the DAO's two write adapters, chosen by kind.
public final class DispatchAction implements Function1 {
  public final int kind;
  public final Validation validation;
  public final ValidationDao dao;

  public DispatchAction(ValidationDao dao, Validation validation, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.validation = validation;
  }

  @Override
  public final Object invoke(Object value) {
    int which = kind;
    // The write itself yields nothing, so Unit is returned to satisfy the Function1 result.
    Unit unit = Unit.INSTANCE;
    Validation v = validation;
    ValidationDao self = dao;
    SQLiteConnection conn = (SQLiteConnection) value;
    // Only kind 0 goes to handle on validationMapper; every other value, e.g. 1 or -5, falls to
    // insert on validationWriter.
    switch (which) {
      case 0: {
          ValidationDao.Companion companion = ValidationDao.Companion2;
          Intrinsics.checkNotNullParameter(conn, "_connection");
          self.validationMapper.handle(conn, v);
          return unit;
      }
      default: {
          ValidationDao.Companion companion = ValidationDao.Companion2;
          Intrinsics.checkNotNullParameter(conn, "_connection");
          self.validationWriter.insert(conn, v);
          return unit;
      }
    }
  }
}
