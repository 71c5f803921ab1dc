/*
 * Binds a Service2 to the eight placeholders of an UPDATE OR ABORT on the Service table: seven SET
 * values in insert order, then the key for WHERE. Room's base class runs it when ServiceWriteTask
 * calls handle.
 */
package service.dao;

import app.dto.Service2;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityDeleteOrUpdateAdapter;

public final class ServiceUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        Service2 entity = (Service2) o;
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        statement.bindText(1, entity.getServiceId());
        String aid = entity.getAid();
        if (aid == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, aid);
        }
        statement.bindText(3, entity.getServiceName());
        statement.bindText(4, entity.getShortDescription());
        statement.bindText(5, entity.remoteCustomerReference);
        statement.bindText(6, entity.zensarelToken);
        statement.bindText(7, entity.serialNumber);
        // The WHERE key is the entity's current serviceId, the same value as index 1, so a row is
        // rewritten in place under the same id. An entity with id "A" updates only a row already
        // keyed "A", and changes nothing if no such row exists.
        statement.bindText(8, entity.getServiceId());
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `Service` SET `serviceId` = ?,`aid` = ?,`serviceName` = ?,`shortDescription` = ?,`remoteCustomerReference` = ?,`zensarelToken` = ?,`serialNumber` = ? WHERE `serviceId` = ?";
    }
}
