/*
 * Maps a Validation entity and its optional Dump onto the 51 placeholders of an INSERT OR REPLACE
 * into the Validation table. Room gets the SQL from createQuery and calls bind once per entity.
 * Placeholders 1 to 44 carry the validation's own fields. Placeholders 45 to 51 carry the embedded
 * dump's fields, in the same order and with the same null and JSON handling that
 * DumpInsertionAdapter uses for the Dump table.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import app.dump.Dump;
import app.dump.FileData;
import app.dump.Validation;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ValidationInsertionAdapter extends EntityInsertAdapter {
    /**
     * Used only in bind, where its lock is dereferenced just before the embedded card image is
     * serialized.
     */
    public final ValidationDao database;

    public ValidationInsertionAdapter(ValidationDao validationDao) {
        super();
        database = validationDao;
    }

    @Override
    public final void bind(SQLiteStatement sQLiteStatement, Object entity) {
        Validation validation = (Validation) entity;
        Intrinsics.checkNotNullParameter(sQLiteStatement, "statement");
        Intrinsics.checkNotNullParameter(validation, "entity");
        // Indexes are 1-based and must line up with the column list in createQuery; if one shifts,
        // every later value goes into the wrong column.
        sQLiteStatement.bindText(1, validation.validationId);
        sQLiteStatement.bindLong(2, validation.serviceId);
        sQLiteStatement.bindText(3, validation.validationCreationDate);
        // SQLite has no boolean type, so the flag is stored as the integer 1 for true and 0 for
        // false.
        sQLiteStatement.bindLong(4, validation.archived ? 1 : 0);
        // Fields bound straight with bindText, with no null branch, get no NULL handling here,
        // unlike the nullable ones checked around them.
        sQLiteStatement.bindText(5, validation.getValidationType());
        sQLiteStatement.bindText(6, validation.getTariffId());
        String dumpId = validation.dumpId;
        // This dumpId column is written separately from the embedded dump's id at 45, and nothing
        // in bind compares the two.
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
        // When a dump is present, placeholders 45 to 51 are filled from it and both paths inside
        // this branch return early. The block of NULL bindings after it therefore runs only when
        // the dump is null.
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
                // NullPointerException before serialization.
                this.database.lock.getClass();
                // A list with no elements becomes the string []; only a null collection leaves str
                // null and binds NULL at 51.
                str = new Gson().toJson(cardImage.toArray(new FileData[0]));
                // A null JSON result is stored as an empty string rather than NULL, so NULL at 51
                // always means the collection itself was null.
                if (str == null) {
                    str = "";
                }
            }
            if (str == null) {
                sQLiteStatement.bindNull(51);
                return;
            } else {
                sQLiteStatement.bindText(51, str);
                return;
            }
        }
        // Example: for a validation without a dump, all seven embedded columns get NULL, including
        // embeddedserviceId and embeddeddumpType, which hold integers when a dump exists.
        sQLiteStatement.bindNull(45);
        sQLiteStatement.bindNull(46);
        sQLiteStatement.bindNull(47);
        sQLiteStatement.bindNull(48);
        sQLiteStatement.bindNull(49);
        sQLiteStatement.bindNull(50);
        sQLiteStatement.bindNull(51);
    }

    @Override
    public final String createQuery() {
        // There are 51 column names and 51 question marks, and bind fills every one of them, so a
        // new column needs a name, a placeholder and a bind call. A row that conflicts on a unique
        // or primary key replaces the existing row.
        return "INSERT OR REPLACE INTO `Validation` (`validationId`,`serviceId`,`validationCreationDate`,`archived`,`validationType`,`tariffId`,`dumpId`,`calypsoNumber`,`rawEventData`,`contractSerialNumber`,`contractValidityStartDate`,`contractValidityEndDate`,`counterCount`,`qrCodeData`,`contractProvider`,`eventDateStamp`,`eventTimeStamp`,`eventNetworkId`,`eventCode`,`eventResult`,`eventServiceProvider`,`eventNotOkCounter`,`eventSerialNumber`,`eventDestination`,`eventLocationId`,`eventDevice`,`eventRouteNumber`,`eventRouteVariant`,`eventJourneyRun`,`eventVehicleId`,`eventLocationType`,`eventJourneyInterchanges`,`eventTotalJourneys`,`eventInterchangePassengers`,`eventJourneyDistance`,`eventPriceAmount`,`eventPriceUnit`,`eventContractPointer`,`eventAuthenticator`,`eventDataDateFirstStamp`,`eventDataTimeFirstStamp`,`eventDataFirstLocation`,`eventDateSimulation`,`eventDataRouteDirection`,`embeddeddumpId`,`embeddedserviceId`,`embeddedcalypsoNumber`,`embeddedcustomerId`,`embeddeddumpDate`,`embeddeddumpType`,`embeddedcardImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
