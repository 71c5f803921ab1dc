/*
 * Room DAO for Service2 rows. findById runs a FindByIdCallable holding the id through
 * DBUtil.performBlocking. The insert and update adapters it builds are used by ServiceWriteTask to
 * write rows on a connection. It asks the database builder for no type converters.
 */
package service.dao;

import androidx.room.util.DBUtil;

import app.dto.Service2;

import query.FindByIdCallable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

public final class ServiceDao implements DumpDao {
    public final RoomDatabase database;
    public final ServiceInsertAdapter insertAdapter;
    public final ServiceUpdateAdapter updateAdapter;

    public ServiceDao(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
        this.insertAdapter = new ServiceInsertAdapter();
        this.updateAdapter = new ServiceUpdateAdapter();
    }

    @Override
    public final Service2 findById(String serviceId) {
        // A null id throws here, before the database is touched.
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        FindByIdCallable findByIdCallable = new FindByIdCallable(serviceId, 8);
        // Blocks the calling thread on a read-only connection, outside a transaction, until the
        // callable returns; the callable's result is cast to Service2.
        return (Service2) DBUtil.performBlocking(database, true, false, findByIdCallable);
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
