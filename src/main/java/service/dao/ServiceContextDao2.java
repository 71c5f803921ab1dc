/*
 * Room DAO for ServiceContextInformation rows. It keeps the database and builds one insert adapter
 * and one update adapter. ServiceContextWriteTask reaches both through the public fields to run a
 * write on a connection. It also creates a DataBaseComplexFieldConverter and reports no extra type
 * converters for the database builder.
 */
package service.dao;

import eu.zensarel.sdkticketing.shared.room.DataBaseComplexFieldConverter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

public final class ServiceContextDao2 implements ServiceContextDao {
    public final RoomDatabase database;
    public final ServiceContextInsertAdapter insertAdapter;
    public final ServiceContextUpdateAdapter updateAdapter;
    public final DataBaseComplexFieldConverter converter;

    public ServiceContextDao2(RoomDatabase database) {
        // A null database throws here, with the parameter named "__db", before any field is set.
        Intrinsics.checkNotNullParameter(database, "__db");
        this.converter = new DataBaseComplexFieldConverter();
        this.database = database;
        // Each adapter receives this DAO while its constructor is still running; the adapters only
        // store the reference, so nothing reads a partly built object.
        this.insertAdapter = new ServiceContextInsertAdapter(this);
        this.updateAdapter = new ServiceContextUpdateAdapter(this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);

    /** Type converters that must be handed to the database builder for this DAO: none. */
    public static java.util.List<kotlin.reflect.KClass<?>> getRequiredConverters() {
        return java.util.Collections.emptyList();
    }
}
