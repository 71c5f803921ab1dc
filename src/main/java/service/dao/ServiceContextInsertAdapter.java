/*
 * Binds a ServiceContextInformation to the twelve placeholders of an INSERT OR ABORT statement on
 * the ServiceContextInformation table. Room's EntityInsertAdapter prepares the SQL from
 * createQuery on the connection, calls bind with the entity, then executes it;
 * ServiceContextWriteTask starts this through insert. A missing nullable Integer or String field
 * becomes SQL NULL, while the tariff array is stored as JSON text.
 */
package service.dao;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;
import eu.zensarel.sdkticketing.types.tariff.Tariff;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteStatement;

import androidx.room.EntityInsertAdapter;

public final class ServiceContextInsertAdapter extends EntityInsertAdapter {
    public final ServiceContextDao2 dao;

    public ServiceContextInsertAdapter(ServiceContextDao2 serviceContextDao) {
        super();
        this.dao = serviceContextDao;
    }

    /**
     * Placeholder indexes are 1-based and follow the column order in createQuery; adding, removing
     * or reordering a column means changing both together.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        // The cast throws ClassCastException if any other entity type is passed in.
        ServiceContextInformation entity = (ServiceContextInformation) o;
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        Integer serviceId = entity.serviceId;
        // A missing id binds NULL rather than 0, so the column keeps "absent" apart from zero.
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
        // Unlike the other columns, a null tariff array is not stored as NULL: this check throws
        // before index 9 is bound.
        Intrinsics.checkNotNullParameter(tariffList, "tariffList");
        // A new Gson instance serializes the array on each call; an empty array binds the text
        // "[]".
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
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a constraint conflict makes SQLite stop this statement with an error,
        // while earlier changes in the same transaction stay.
        return "INSERT OR ABORT INTO `ServiceContextInformation` (`serviceId`,`serviceDescription`,`termsAndConditionsUrl`,`faqUrl`,`serviceUrl`,`rgpdUrl`,`forgottenPasswordUrl`,`supportContact`,`tariffList`,`numOfflineValMax`,`endOperationTime`,`antiPassbackDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
