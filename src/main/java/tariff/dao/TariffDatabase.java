/*
 * Room DAO implementation for TariffInfo rows. It keeps the database handle, a complex-field
 * converter, and one insert and one update adapter, each built with a reference back to this
 * object. TariffInfoWriteAction calls those adapters on a connection, and TariffQueryAction
 * receives an instance when it queries. getRequiredConverters reports that no extra converters are
 * needed.
 */
package tariff.dao;

import eu.zensarel.sdkticketing.shared.room.DataBaseComplexFieldConverter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

public final class TariffDatabase implements TariffDao {
   public static final TariffDatabase.Companion companion = new TariffDatabase.Companion((DefaultConstructorMarker)null);
   public final DataBaseComplexFieldConverter converters;
   public final RoomDatabase database;
   public final TariffInfoInsertAdapter insertAdapter;
   public final TariffInfoUpdateAdapter updateAdapter;

   public TariffDatabase(RoomDatabase database) {
      Intrinsics.checkNotNullParameter(database, "__db");
      this.converters = new DataBaseComplexFieldConverter();
      this.database = database;
      // The adapter constructors shown only store this reference, so handing it out before this
      // constructor ends exposes no half-set fields to them.
      this.insertAdapter = new TariffInfoInsertAdapter(this);
      this.updateAdapter = new TariffInfoUpdateAdapter(this);
   }

   /** Type converters that must be handed to the database builder for this DAO: none. */
   public static java.util.List<kotlin.reflect.KClass<?>> getRequiredConverters() {
      return java.util.Collections.emptyList();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
