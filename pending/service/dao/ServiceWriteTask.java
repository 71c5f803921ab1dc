package service.dao;

import core.Unit;

import app.dto.Service2;

import functions.ActionInvoker;

import runtime.KotlinIntrinsics;

import sql.Connection;

/**
 * Performs one Service2 write: classId 0 updates, any other value inserts.
 */
public final class ServiceWriteTask implements ActionInvoker {
    public final ServiceDao dao;
    public final Service2 entity;
    public final int classId;

    public ServiceWriteTask(ServiceDao newDao, Service2 service, int classId) {
        this.classId = classId;
        this.dao = newDao;
        this.entity = service;
    }

    @Override
    public final Object invoke(Object _connection) {
        // Any classId other than 0, including negatives, takes the insert path.
        return switch (this.classId) {
            default -> {
                Unit unit = Unit.INSTANCE;
                ServiceDao.Companion companion = ServiceDao.Companion;
                // Fails fast when the connection is null, before any adapter call.
                KotlinIntrinsics.checkNotNullParameter((Connection) _connection, "_connection");
                this.dao.insertAdapter.insert((Connection) _connection, this.entity);
                yield unit;
            }
            case 0 -> {
                Unit unit = Unit.INSTANCE;
                ServiceDao.Companion companion = ServiceDao.Companion;
                KotlinIntrinsics.checkNotNullParameter((Connection) _connection, "_connection");
                this.dao.updateAdapter.update((Connection) _connection, this.entity);
                yield unit;
            }
        };
    }
}
