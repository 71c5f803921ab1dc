/*
 * Binds a Service2 to the seven placeholders of an INSERT OR ABORT into the Service table. Room's
 * base class prepares the SQL from createQuery and calls bind when ServiceWriteTask calls insert.
 * Unlike the ServiceContextInformation adapters, it keeps no DAO reference.
 */
package service.dao;

import app.dto.Service2;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityInsertAdapter;

public final class ServiceInsertAdapter extends EntityInsertAdapter {
    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        Service2 entity = (Service2) o;
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // Only aid is checked so it can bind NULL; the other six values go to bindText as
        // returned, and their order must match the column list in createQuery.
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
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `Service` (`serviceId`,`aid`,`serviceName`,`shortDescription`,`remoteCustomerReference`,`zensarelToken`,`serialNumber`) VALUES (?,?,?,?,?,?,?)";
    }
}
