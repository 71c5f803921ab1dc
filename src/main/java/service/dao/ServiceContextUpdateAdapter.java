/*
 * Binds a ServiceContextInformation to the thirteen placeholders of an UPDATE OR ABORT statement
 * on the ServiceContextInformation table. The first twelve are SET values, in the same order and
 * encoding as the insert adapter, and the serviceId comes again for the WHERE clause. Room's
 * EntityDeleteOrUpdateAdapter prepares the SQL from createQuery, calls bind and runs it when
 * ServiceContextWriteTask calls handle.
 */
package service.dao;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;
import eu.zensarel.sdkticketing.types.tariff.Tariff;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityDeleteOrUpdateAdapter;

public final class ServiceContextUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    public final ServiceContextDao2 dao;

    public ServiceContextUpdateAdapter(ServiceContextDao2 serviceContextDao) {
        super();
        this.dao = serviceContextDao;
    }

    /**
     * Indexes 1 to 12 must follow the SET list in createQuery, and index 13 must follow its WHERE
     * placeholder; a mismatch writes values into the wrong columns.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for any other entity type.
        ServiceContextInformation entity = (ServiceContextInformation) o;
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        Integer serviceId = entity.serviceId;
        if (serviceId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, serviceId.intValue());
        }
        String serviceDescription = entity.serviceDescription;
        if (serviceDescription == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, serviceDescription);
        }
        String termsAndConditionsUrl = entity.termsAndConditionsUrl;
        if (termsAndConditionsUrl == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, termsAndConditionsUrl);
        }
        String faqUrl = entity.faqUrl;
        if (faqUrl == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, faqUrl);
        }
        String serviceUrl = entity.serviceUrl;
        if (serviceUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, serviceUrl);
        }
        String rgpdUrl = entity.rgpdUrl;
        if (rgpdUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, rgpdUrl);
        }
        String forgottenPasswordUrl = entity.forgottenPasswordUrl;
        if (forgottenPasswordUrl == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, forgottenPasswordUrl);
        }
        String supportContact = entity.supportContact;
        if (supportContact == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, supportContact);
        }
        Tariff[] tariffList = entity.tariffList;
        // A null tariff array fails this check and throws, instead of binding NULL as the nullable
        // columns do.
        Intrinsics.checkNotNullParameter(tariffList, "tariffList");
        // The JSON text comes from a fresh Gson on each call, for example "[]" for an empty array.
        String string = new Gson().toJson(tariffList);
        Intrinsics.checkNotNullExpressionValue(string, "toJson(...)");
        statement.bindText(9, string);
        Integer numOfflineValMax = entity.numOfflineValMax;
        if (numOfflineValMax == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, numOfflineValMax.intValue());
        }
        String endOperationTime = entity.endOperationTime;
        if (endOperationTime == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, endOperationTime);
        }
        Integer antiPassbackDuration = entity.antiPassbackDuration;
        if (antiPassbackDuration == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, antiPassbackDuration.intValue());
        }
        // The WHERE key is the entity's own current serviceId, so the SET value for serviceId
        // equals the key. With serviceId 7, both index 1 and index 13 bind 7. When the id is null,
        // `serviceId` = NULL is never true in SQL, so no row changes.
        Integer whereServiceId = entity.serviceId;
        if (whereServiceId == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, whereServiceId.intValue());
        }
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint conflict stops this statement with an error and undoes only
        // its own changes.
        return "UPDATE OR ABORT `ServiceContextInformation` SET `serviceId` = ?,`serviceDescription` = ?,`termsAndConditionsUrl` = ?,`faqUrl` = ?,`serviceUrl` = ?,`rgpdUrl` = ?,`forgottenPasswordUrl` = ?,`supportContact` = ?,`tariffList` = ?,`numOfflineValMax` = ?,`endOperationTime` = ?,`antiPassbackDuration` = ? WHERE `serviceId` = ?";
    }
}
