/*
 * Describes a database with a single table named Tariff to the persistence layer. e builds the
 * change tracker for that table, and g turns the supplied configuration into an open helper whose
 * callback carries a DatabaseOpenDelegate bound to this instance and two fixed hex strings. o maps
 * the Converter class to an empty list, while m and i return empty collections.
 */
package eu.zensarel.rceandroidlibrary.shared.room;

import T2.f_2;

import database.DatabaseOpenDelegate;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import converters.Converter;

import y2.S_2;
import y2.r_2;

public final class LibraryDatabase_Impl extends LibraryDatabase {
   public static final int INITIAL_VALUE;

   static {
      INITIAL_VALUE = 0;
   }

   @Override
   public final r_2 e() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Both maps start empty, and the string array names Tariff as the only table handed to the
      // tracker.
      return new r_2(this, shadowTables, viewTables, new String[] {"Tariff"});
   }

   @Override
   public final f_2 g(y2.d_2 configuration) {
      S_2 openCallback = new S_2(configuration, new DatabaseOpenDelegate(this), "b6bf6ff5d255bc62b1251ace99781bcb", "b10f1402bf1c97b43fad90239db692c3");
      Context context = configuration.a;
      T2.d_2.a_2 builder = T2.d_2.b_2.a(context);
      builder.b = configuration.b;
      builder.c = openCallback;
      // The builder gets the configuration's context, its b field and the open callback above; the
      // configuration's own factory c then creates the helper, so the factory chosen in the
      // configuration decides the concrete type returned.
      return configuration.c.a(builder.a());
   }

   @Override
   public final Map o() {
      HashMap<Class<?>, List<?>> typeConverters = new HashMap<>();
      List emptyConverters = Collections.EMPTY_LIST;
      typeConverters.put(Converter.class, emptyConverters);
      return typeConverters;
   }

   @Override
   public final Set m() {
      return new HashSet<>();
   }

   @Override
   public final List i(LinkedHashMap autoMigrationSpecs) {
      return new ArrayList<>();
   }
}
