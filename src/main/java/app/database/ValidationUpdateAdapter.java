/*
 * Binds a Validation entity into an UPDATE of the Validation table that rewrites all 51 columns of
 * the row whose validationId matches. Placeholders 1 to 51 follow the same order and null handling
 * as ValidationInsertionAdapter, including the embedded dump columns and the Gson JSON card image.
 * Placeholder 52 supplies the key for the WHERE clause. Room gets the SQL from createQuery and
 * calls bind once per entity.
 */
package app.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import app.dump.Dump;
import app.dump.FileData;
import app.dump.Validation;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationUpdateAdapter extends EntityDeleteOrUpdateAdapter {
    /**
     * Used only in bind, where its lock is dereferenced just before the embedded card image is
     * serialized.
     */
    public final ValidationDao database;

    public ValidationUpdateAdapter(ValidationDao validationDao) {
        super();
        database = validationDao;
    }

    @Override
    public final void bind(SQLiteStatement sQLiteStatement, Object entity) {
        Validation validation = (Validation) entity;
        Intrinsics.checkNotNullParameter(sQLiteStatement, "statement");
        Intrinsics.checkNotNullParameter(validation, "entity");
        // Read once and bound twice: at 1 as the new value and at 52 as the row to match. The
        // update therefore always writes back the same id and cannot change a row's key.
        String validationId = validation.validationId;
        // Indexes are 1-based and must match the SET order in createQuery; if one shifts, values
        // are written into the wrong columns.
        sQLiteStatement.bindText(1, validationId);
        sQLiteStatement.bindLong(2, validation.serviceId);
        sQLiteStatement.bindText(3, validation.validationCreationDate);
        // Stored as the integer 1 or 0, because SQLite has no boolean column type.
        sQLiteStatement.bindLong(4, validation.archived ? 1 : 0);
        // Fields bound straight with bindText, with no null branch, get no NULL handling here,
        // unlike the nullable ones checked around them.
        sQLiteStatement.bindText(5, validation.getValidationType());
        sQLiteStatement.bindText(6, validation.getTariffId());
        String dumpId = validation.dumpId;
        // This column is written independently of the embedded dump's id at 45, and bind does not
        // check that the two agree.
        if (dumpId == null) {
            sQLiteStatement.bindNull(7);
        } else {
            sQLiteStatement.bindText(7, dumpId);
        }
        String calypsoNumber = validation.getCalypsoNumber();
        if (calypsoNumber == null) {
            sQLiteStatement.bindNull(8);
        } else {
            sQLiteStatement.bindText(8, calypsoNumber);
        }
        sQLiteStatement.bindText(9, validation.getRawEventData());
        sQLiteStatement.bindText(10, validation.getContractSerialNumber());
        String contractValidityStartDate = validation.getContractValidityStartDate();
        if (contractValidityStartDate == null) {
            sQLiteStatement.bindNull(11);
        } else {
            sQLiteStatement.bindText(11, contractValidityStartDate);
        }
        String contractValidityEndDate = validation.getContractValidityEndDate();
        if (contractValidityEndDate == null) {
            sQLiteStatement.bindNull(12);
        } else {
            sQLiteStatement.bindText(12, contractValidityEndDate);
        }
        sQLiteStatement.bindLong(13, validation.getCounterCount());
        sQLiteStatement.bindText(14, validation.getQrCodeData());
        sQLiteStatement.bindText(15, validation.getContractProvider());
        String eventDateStamp = validation.getEventDateStamp();
        if (eventDateStamp == null) {
            sQLiteStatement.bindNull(16);
        } else {
            sQLiteStatement.bindText(16, eventDateStamp);
        }
        sQLiteStatement.bindText(17, validation.getEventTimeStamp());
        sQLiteStatement.bindText(18, validation.getEventNetworkId());
        sQLiteStatement.bindText(19, validation.getEventCode());
        sQLiteStatement.bindText(20, validation.getEventResult());
        sQLiteStatement.bindText(21, validation.getEventServiceProvider());
        sQLiteStatement.bindText(22, validation.getEventNotOkCounter());
        sQLiteStatement.bindText(23, validation.getEventSerialNumber());
        sQLiteStatement.bindText(24, validation.getEventDestination());
        sQLiteStatement.bindText(25, validation.getEventLocationId());
        sQLiteStatement.bindText(26, validation.getEventDevice());
        sQLiteStatement.bindText(27, validation.getEventRouteNumber());
        sQLiteStatement.bindText(28, validation.getEventRouteVariant());
        sQLiteStatement.bindText(29, validation.getEventJourneyRun());
        sQLiteStatement.bindText(30, validation.getEventVehicleId());
        sQLiteStatement.bindText(31, validation.getEventLocationType());
        sQLiteStatement.bindText(32, validation.getEventJourneyInterchanges());
        sQLiteStatement.bindText(33, validation.getEventTotalJourneys());
        sQLiteStatement.bindText(34, validation.getEventInterchangePassengers());
        sQLiteStatement.bindText(35, validation.getEventJourneyDistance());
        sQLiteStatement.bindText(36, validation.getEventPriceAmount());
        sQLiteStatement.bindText(37, validation.getEventPriceUnit());
        sQLiteStatement.bindText(38, validation.getEventContractPointer());
        sQLiteStatement.bindText(39, validation.getEventAuthenticator());
        String eventDataDateFirstStamp = validation.getEventDataDateFirstStamp();
        if (eventDataDateFirstStamp == null) {
            sQLiteStatement.bindNull(40);
        } else {
            sQLiteStatement.bindText(40, eventDataDateFirstStamp);
        }
        String eventDataTimeFirstStamp = validation.getEventDataTimeFirstStamp();
        if (eventDataTimeFirstStamp == null) {
            sQLiteStatement.bindNull(41);
        } else {
            sQLiteStatement.bindText(41, eventDataTimeFirstStamp);
        }
        sQLiteStatement.bindText(42, validation.getEventDataFirstLocation());
        sQLiteStatement.bindText(43, validation.getEventDateSimulation());
        sQLiteStatement.bindText(44, validation.getEventDataRouteDirection());
        // Embedded dump columns, all null when the validation has no dump
        Dump dump = validation.getDump();
        // Unlike the insert adapter, neither path in this branch returns early, because
        // placeholder 52 still has to be bound after the dump columns.
        if (dump != null) {
            sQLiteStatement.bindText(45, dump.getDumpId());
            sQLiteStatement.bindLong(46, dump.serviceId);
            String dumpCalypsoNumber = dump.getCalypsoNumber();
            if (dumpCalypsoNumber == null) {
                sQLiteStatement.bindNull(47);
            } else {
                sQLiteStatement.bindText(47, dumpCalypsoNumber);
            }
            String customerId = dump.getCustomerId();
            if (customerId == null) {
                sQLiteStatement.bindNull(48);
            } else {
                sQLiteStatement.bindText(48, customerId);
            }
            String dumpDate = dump.getDumpDate();
            if (dumpDate == null) {
                sQLiteStatement.bindNull(49);
            } else {
                sQLiteStatement.bindText(49, dumpDate);
            }
            sQLiteStatement.bindLong(50, dump.getDumpType());
            String str = null;
            Collection cardImage = dump.getCardImage();
            if (cardImage != null) {
                // Dereferences the DAO and its lock, so a null DAO or a null lock throws a
                // NullPointerException before any JSON is produced.
                this.database.lock.getClass();
                // An empty card image list becomes []; a null list leaves str null, and NULL is
                // bound at 51.
                str = new Gson().toJson(cardImage.toArray(new FileData[0]));
                // A null JSON result is stored as an empty string, so NULL at 51 only ever comes
                // from a null collection.
                if (str == null) {
                    str = "";
                }
            }
            if (str == null) {
                sQLiteStatement.bindNull(51);
            } else {
                sQLiteStatement.bindText(51, str);
            }
        } else {
            // Example: when the validation has no dump, columns 45 to 51 are cleared to NULL,
            // overwriting any dump data the stored row had.
            sQLiteStatement.bindNull(45);
            sQLiteStatement.bindNull(46);
            sQLiteStatement.bindNull(47);
            sQLiteStatement.bindNull(48);
            sQLiteStatement.bindNull(49);
            sQLiteStatement.bindNull(50);
            sQLiteStatement.bindNull(51);
        }
        // WHERE clause key
        sQLiteStatement.bindText(52, validationId);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT stops the statement and undoes its changes on a constraint violation. A
        // validationId that matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `Validation` SET `validationId` = ?,`serviceId` = ?,`validationCreationDate` = ?,`archived` = ?,`validationType` = ?,`tariffId` = ?,`dumpId` = ?,`calypsoNumber` = ?,`rawEventData` = ?,`contractSerialNumber` = ?,`contractValidityStartDate` = ?,`contractValidityEndDate` = ?,`counterCount` = ?,`qrCodeData` = ?,`contractProvider` = ?,`eventDateStamp` = ?,`eventTimeStamp` = ?,`eventNetworkId` = ?,`eventCode` = ?,`eventResult` = ?,`eventServiceProvider` = ?,`eventNotOkCounter` = ?,`eventSerialNumber` = ?,`eventDestination` = ?,`eventLocationId` = ?,`eventDevice` = ?,`eventRouteNumber` = ?,`eventRouteVariant` = ?,`eventJourneyRun` = ?,`eventVehicleId` = ?,`eventLocationType` = ?,`eventJourneyInterchanges` = ?,`eventTotalJourneys` = ?,`eventInterchangePassengers` = ?,`eventJourneyDistance` = ?,`eventPriceAmount` = ?,`eventPriceUnit` = ?,`eventContractPointer` = ?,`eventAuthenticator` = ?,`eventDataDateFirstStamp` = ?,`eventDataTimeFirstStamp` = ?,`eventDataFirstLocation` = ?,`eventDateSimulation` = ?,`eventDataRouteDirection` = ?,`embeddeddumpId` = ?,`embeddedserviceId` = ?,`embeddedcalypsoNumber` = ?,`embeddedcustomerId` = ?,`embeddeddumpDate` = ?,`embeddeddumpType` = ?,`embeddedcardImage` = ? WHERE `validationId` = ?";
    }
}
