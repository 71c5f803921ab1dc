/*
 * Wraps one write of a Service2 as a Kotlin function that takes a SQLiteConnection and returns
 * Unit. classId 0 runs the DAO's update adapter on the entity. Any other value runs its insert
 * adapter, whose INSERT OR ABORT fails if the row conflicts.
 */
package service.dao;

import kotlin.Unit;

import app.dto.Service2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;

public final class ServiceWriteTask implements Function1 {
    public final ServiceDao dao;
    public final Service2 entity;
    /**
     * Only 0 selects an update; for example, 2 falls to the default branch and inserts.
     */
    public final int classId;

    public ServiceWriteTask(ServiceDao newDao, Service2 service, int classId) {
        this.classId = classId;
        this.dao = newDao;
        this.entity = service;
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
                ServiceDao.Companion companion = ServiceDao.Companion;
                Intrinsics.checkNotNullParameter((SQLiteConnection) _connection, "_connection");
                this.dao.insertAdapter.insert((SQLiteConnection) _connection, this.entity);
                yield unit;
            }
            case 0 -> {
                Unit unit = Unit.INSTANCE;
                ServiceDao.Companion companion = ServiceDao.Companion;
                Intrinsics.checkNotNullParameter((SQLiteConnection) _connection, "_connection");
                this.dao.updateAdapter.handle((SQLiteConnection) _connection, this.entity);
                yield unit;
            }
        };
    }
}
