package tariff.dao;

import converters.Converters;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import y2.N_2;

/**
 * Holds the connection holder and one insert and one update adapter, both bound to this instance.
 */
public final class TariffDatabase implements TariffDao {
   public static final TariffDatabase.Companion companion = new TariffDatabase.Companion((DefaultConstructorMarker)null);
   public final Converters converters;
   public final N_2 database;
   public final TariffInfoInsertAdapter insertAdapter;
   public final TariffInfoUpdateAdapter updateAdapter;

   public TariffDatabase(N_2 database) {
      // A null database fails at construction, before any adapter is built.
      Intrinsics.checkNotNullParameter(database, "__db");
      this.converters = new Converters();
      this.database = database;
      // The adapters receive this before the constructor finishes, so they must not use the
      // instance while being built.
      this.insertAdapter = new TariffInfoInsertAdapter(this);
      this.updateAdapter = new TariffInfoUpdateAdapter(this);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
