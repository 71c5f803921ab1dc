/*
 * Wraps one write of a ServiceContextInformation as a Kotlin function of a SQLiteConnection, so a
 * caller can run it on a connection and get Unit back. classId picks the operation: 0 updates the
 * matching row through the DAO's update adapter, and any other value inserts through its insert
 * adapter.
 */
package service.dao;

import kotlin.Unit;

import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;

public final class ServiceContextWriteTask implements Function1 {
    public final ServiceContextDao2 dao;
    public final ServiceContextInformation information;
    /**
     * Only 0 is singled out; for example, 1 and -3 both lead to an insert.
     */
    public final int classId;

    public ServiceContextWriteTask(ServiceContextDao2 newDao, ServiceContextInformation information, int classId) {
        this.classId = classId;
        this.dao = newDao;
        this.information = information;
    }

    /**
     * The argument must be a SQLiteConnection: another type fails the cast, and null fails the
     * not-null check.
     */
    @Override
    public final Object invoke(Object _connection) {
        return switch (this.classId) {
            default -> {
                Unit unit = Unit.INSTANCE;
                ServiceContextDao2.Companion companion = ServiceContextDao2.Companion;
                Intrinsics.checkNotNullParameter((SQLiteConnection) _connection, "_connection");
                this.dao.insertAdapter.insert((SQLiteConnection) _connection, this.information);
                yield unit;
            }
            case 0 -> {
                Unit unit = Unit.INSTANCE;
                ServiceContextDao2.Companion companion = ServiceContextDao2.Companion;
                Intrinsics.checkNotNullParameter((SQLiteConnection) _connection, "_connection");
                this.dao.updateAdapter.handle((SQLiteConnection) _connection, this.information);
                yield unit;
            }
        };
    }
}
