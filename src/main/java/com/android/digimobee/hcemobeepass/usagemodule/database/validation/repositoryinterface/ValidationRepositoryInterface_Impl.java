/*
 * Stores and reads Validation rows, each optionally carrying a Dump flattened into seven columns
 * prefixed "embedded", and stores standalone Dump rows, all through one RoomDatabase. The
 * constructor prepares four statement holders that share that database and one field converter: an
 * insert-or-replace adapter for each entity, an update adapter that matches rows by validationId,
 * and a parameterless delete-all statement. Each write method opens its own transaction after
 * assertNotSuspendingTransaction and commits only if setTransactionSuccessful is reached. The two
 * query methods turn cursor rows back into Validation objects by looking columns up by name, and
 * rebuild the embedded Dump only when at least one of its seven columns holds a value.
 */
package com.android.digimobee.hcemobeepass.usagemodule.database.validation.repositoryinterface;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Dump;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.FileData;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Validation;
import com.android.digimobee.hcemobeepass.usagemodule.room.DataBaseComplexFieldConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each method of ValidationRepositoryInterface maps to exactly one SQL statement here. The write
 * methods and the read methods meet only at the table layout: positions 45 to 51 written by the
 * two Validation adapters must line up with the seven "embedded" column names the queries read
 * back. A column added, removed or renamed in one place has to be changed in the insert SQL, the
 * update SQL, both bind methods and both readers, or rows will be written to the wrong columns or
 * fail to load.
 */
@SuppressWarnings("unchecked")
public final class ValidationRepositoryInterface_Impl implements ValidationRepositoryInterface {
    /**
     * The database every statement runs against and every transaction is opened on. Each public
     * method calls its assertNotSuspendingTransaction before blocking work, which Room uses to
     * reject blocking calls made from inside a coroutine-based transaction, so these methods are
     * meant for plain blocking callers only.
     */
    private final RoomDatabase __db;

    /**
     * Writes one Dump into the Dump table; used only by insertDump. Embedded dumps inside a
     * Validation never pass through this adapter, so the Dump table and the embedded columns can
     * hold different data for the same dump.
     */
    private final EntityInsertionAdapter<Dump> __insertionAdapterOfDump;

    /**
     * Writes a whole Validation, including its embedded Dump columns, as one row of the Validation
     * table; used only by insertValidation.
     */
    private final EntityInsertionAdapter<Validation> __insertionAdapterOfValidation;

    /**
     * Rewrites every column of an existing Validation row matched by validationId; used only by
     * update. Its SET list mirrors the insert column list, so the two must be edited together.
     */
    private final EntityDeletionOrUpdateAdapter<Validation> __updateAdapterOfValidation;

    /**
     * Holds the parameterless DELETE statement. deleteAll acquires it and gives it back on every
     * call, which lets the compiled statement be reused instead of being rebuilt each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The single converter instance shared by both Validation adapters, the Dump adapter and both
     * queries. It turns the card image list into a string for the cardImage and embeddedcardImage
     * columns on write, and turns that string back into an ArrayList of FileData on read, so
     * writes and reads stay symmetric only while both conversions are kept in step.
     */
    private final DataBaseComplexFieldConverter __dataBaseComplexFieldConverter = new DataBaseComplexFieldConverter();

    /**
     * Builds the adapters and the shared statement and stores the database; no SQL is run here.
     * Every adapter is bound to the same database passed in, so all statements from one instance
     * see the same transactions.
     */
    public ValidationRepositoryInterface_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the seven Dump properties to the seven placeholders in column order: dumpId 1,
        // serviceId 2, dumpDate 3, dumpType 4, calypsoNumber 5, cardImage 6, customerId 7. The
        // indexes in bind must stay in the same order as the column list in createQuery.
        this.__insertionAdapterOfDump = new EntityInsertionAdapter<Dump>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means that if the new row would break a primary-key or unique
                // constraint, SQLite deletes the clashing row and inserts this one; inserting a
                // Dump whose key already exists therefore keeps only the second set of values
                // instead of failing.
                return "INSERT OR REPLACE INTO `Dump` (`dumpId`,`serviceId`,`dumpDate`,`dumpType`,`calypsoNumber`,`cardImage`,`customerId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Dump value) {
                if (value.getDumpId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDumpId());
                }
                // serviceId is a primitive, so it is never NULL in the table; a value of 0 is
                // stored as the number 0 and reads back as 0.
                stmt.bindLong(2, value.getServiceId());
                if (value.getDumpDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDumpDate());
                }
                // dumpType is also primitive and widened to long for binding, so it too is always
                // stored as a number.
                stmt.bindLong(4, value.getDumpType());
                if (value.getCalypsoNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCalypsoNumber());
                }
                // The card image list is turned into a string by the shared converter before
                // binding; whatever the converter returns as null is stored as SQL NULL, and any
                // other result is stored as text that jsonToFileDataArray must later read back.
                final String _tmp;
                _tmp = __dataBaseComplexFieldConverter.fileDataArrayToJson(value.getCardImage());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // customerId fills the last placeholder, 7; adding a column to Dump means
                // extending the INSERT list, this bind and the embedded section of both Validation
                // adapters.
                if (value.getCustomerId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCustomerId());
                }
            }
        };
        // Binds 51 placeholders: positions 1 to 44 hold the Validation's own properties and
        // positions 45 to 51 hold its embedded Dump in the same order the Dump adapter uses for 1
        // to 7, so the embedded columns mirror the Dump table layout.
        this.__insertionAdapterOfValidation = new EntityInsertionAdapter<Validation>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, writing a Validation whose key already exists replaces the old
                // row wholesale rather than failing, so insertValidation can also serve as an
                // overwrite; update, by contrast, changes only an existing row and inserts
                // nothing.
                return "INSERT OR REPLACE INTO `Validation` (`validationId`,`serviceId`,`validationCreationDate`,`archived`,`validationType`,`tariffId`,`dumpId`,`calypsoNumber`,`rawEventData`,`contractSerialNumber`,`contractValidityStartDate`,`contractValidityEndDate`,`counterCount`,`qrCodeData`,`contractProvider`,`eventDateStamp`,`eventTimeStamp`,`eventNetworkId`,`eventCode`,`eventResult`,`eventServiceProvider`,`eventNotOkCounter`,`eventSerialNumber`,`eventDestination`,`eventLocationId`,`eventDevice`,`eventRouteNumber`,`eventRouteVariant`,`eventJourneyRun`,`eventVehicleId`,`eventLocationType`,`eventJourneyInterchanges`,`eventTotalJourneys`,`eventInterchangePassengers`,`eventJourneyDistance`,`eventPriceAmount`,`eventPriceUnit`,`eventContractPointer`,`eventAuthenticator`,`eventDataDateFirstStamp`,`eventDataTimeFirstStamp`,`eventDataFirstLocation`,`eventDateSimulation`,`eventDataRouteDirection`,`embeddeddumpId`,`embeddedserviceId`,`embeddeddumpDate`,`embeddeddumpType`,`embeddedcalypsoNumber`,`embeddedcardImage`,`embeddedcustomerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Validation value) {
                if (value.getValidationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getValidationId());
                }
                stmt.bindLong(2, value.getServiceId());
                if (value.getValidationCreationDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValidationCreationDate());
                }
                // archived is stored as 1 for true and 0 for false.
                // getValidationsAndDumpForArchive binds its argument with the same encoding, so a
                // row written with getArchived() true is found by a query for true.
                final int _tmp;
                _tmp = value.getArchived() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getValidationType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getValidationType());
                }
                if (value.getTariffId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTariffId());
                }
                // Column 7 dumpId belongs to the Validation itself and is separate from the
                // embedded column embeddeddumpId at 45; both are written as given and nothing here
                // checks that they agree.
                if (value.getDumpId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDumpId());
                }
                // calypsoNumber also exists twice, here at 8 and as embeddedcalypsoNumber at 49,
                // and each is taken from its own object.
                if (value.getCalypsoNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCalypsoNumber());
                }
                if (value.getRawEventData() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRawEventData());
                }
                if (value.getContractSerialNumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getContractSerialNumber());
                }
                if (value.getContractValidityStartDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getContractValidityStartDate());
                }
                if (value.getContractValidityEndDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getContractValidityEndDate());
                }
                // counterCount is a primitive int, bound as a number with no NULL case; a counter
                // of 0 is stored as 0.
                stmt.bindLong(13, value.getCounterCount());
                if (value.getQrCodeData() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getQrCodeData());
                }
                if (value.getContractProvider() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getContractProvider());
                }
                // Positions 16 to 44 are the event fields. All of them, including ones whose names
                // suggest numbers such as eventPriceAmount or eventJourneyDistance, are strings on
                // the entity and are stored as text without parsing, so their content is whatever
                // the caller put in the object.
                if (value.getEventDateStamp() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getEventDateStamp());
                }
                if (value.getEventTimeStamp() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEventTimeStamp());
                }
                if (value.getEventNetworkId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEventNetworkId());
                }
                if (value.getEventCode() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getEventCode());
                }
                if (value.getEventResult() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getEventResult());
                }
                if (value.getEventServiceProvider() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getEventServiceProvider());
                }
                if (value.getEventNotOkCounter() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getEventNotOkCounter());
                }
                if (value.getEventSerialNumber() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getEventSerialNumber());
                }
                if (value.getEventDestination() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getEventDestination());
                }
                if (value.getEventLocationId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getEventLocationId());
                }
                if (value.getEventDevice() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getEventDevice());
                }
                if (value.getEventRouteNumber() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getEventRouteNumber());
                }
                if (value.getEventRouteVariant() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getEventRouteVariant());
                }
                if (value.getEventJourneyRun() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getEventJourneyRun());
                }
                if (value.getEventVehicleId() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getEventVehicleId());
                }
                if (value.getEventLocationType() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getEventLocationType());
                }
                if (value.getEventJourneyInterchanges() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getEventJourneyInterchanges());
                }
                if (value.getEventTotalJourneys() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getEventTotalJourneys());
                }
                if (value.getEventInterchangePassengers() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getEventInterchangePassengers());
                }
                if (value.getEventJourneyDistance() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getEventJourneyDistance());
                }
                if (value.getEventPriceAmount() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getEventPriceAmount());
                }
                if (value.getEventPriceUnit() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getEventPriceUnit());
                }
                if (value.getEventContractPointer() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getEventContractPointer());
                }
                if (value.getEventAuthenticator() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getEventAuthenticator());
                }
                if (value.getEventDataDateFirstStamp() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getEventDataDateFirstStamp());
                }
                if (value.getEventDataTimeFirstStamp() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getEventDataTimeFirstStamp());
                }
                if (value.getEventDataFirstLocation() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getEventDataFirstLocation());
                }
                if (value.getEventDateSimulation() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getEventDateSimulation());
                }
                if (value.getEventDataRouteDirection() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getEventDataRouteDirection());
                }
                // The embedded Dump is read once into a local so that the null test and all seven
                // reads use the same object.
                final Dump _dump = value.getDump();
                // A non-null Dump fills positions 45 to 51 in the order dumpId, serviceId,
                // dumpDate, dumpType, calypsoNumber, cardImage, customerId, matching both the Dump
                // table adapter and the embedded columns the readers look up.
                if (_dump != null) {
                    if (_dump.getDumpId() == null) {
                        stmt.bindNull(45);
                    } else {
                        stmt.bindString(45, _dump.getDumpId());
                    }
                    // embeddedserviceId and embeddeddumpType are always bound as numbers for a
                    // non-null Dump. As a result a non-null Dump always reads back as non-null,
                    // even when all of its string fields are null, because these two columns are
                    // never both NULL.
                    stmt.bindLong(46, _dump.getServiceId());
                    if (_dump.getDumpDate() == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindString(47, _dump.getDumpDate());
                    }
                    stmt.bindLong(48, _dump.getDumpType());
                    if (_dump.getCalypsoNumber() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, _dump.getCalypsoNumber());
                    }
                    final String _tmp_1;
                    // The embedded card image goes through the same converter as the Dump table's
                    // cardImage column, so both columns hold the same text form.
                    _tmp_1 = __dataBaseComplexFieldConverter.fileDataArrayToJson(_dump.getCardImage());
                    if (_tmp_1 == null) {
                        stmt.bindNull(50);
                    } else {
                        stmt.bindString(50, _tmp_1);
                    }
                    if (_dump.getCustomerId() == null) {
                        stmt.bindNull(51);
                    } else {
                        stmt.bindString(51, _dump.getCustomerId());
                    }
                } else {
                    // A null Dump sets all seven embedded columns to NULL. This all-NULL pattern
                    // is exactly what both readers test for when deciding to return a null Dump,
                    // so a Validation saved without a dump reads back without one.
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                }
            }
        };
        // Binds 52 placeholders: positions 1 to 51 repeat the insert binding for the SET list, and
        // position 52 is the validationId used in the WHERE clause to find the row.
        this.__updateAdapterOfValidation = new EntityDeletionOrUpdateAdapter<Validation>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation throw and undo this statement's
                // changes. The SET list also rewrites validationId with the same value used in the
                // WHERE clause, so the key of the matched row stays as it was. A Validation with
                // no matching row changes nothing and raises no error.
                return "UPDATE OR ABORT `Validation` SET `validationId` = ?,`serviceId` = ?,`validationCreationDate` = ?,`archived` = ?,`validationType` = ?,`tariffId` = ?,`dumpId` = ?,`calypsoNumber` = ?,`rawEventData` = ?,`contractSerialNumber` = ?,`contractValidityStartDate` = ?,`contractValidityEndDate` = ?,`counterCount` = ?,`qrCodeData` = ?,`contractProvider` = ?,`eventDateStamp` = ?,`eventTimeStamp` = ?,`eventNetworkId` = ?,`eventCode` = ?,`eventResult` = ?,`eventServiceProvider` = ?,`eventNotOkCounter` = ?,`eventSerialNumber` = ?,`eventDestination` = ?,`eventLocationId` = ?,`eventDevice` = ?,`eventRouteNumber` = ?,`eventRouteVariant` = ?,`eventJourneyRun` = ?,`eventVehicleId` = ?,`eventLocationType` = ?,`eventJourneyInterchanges` = ?,`eventTotalJourneys` = ?,`eventInterchangePassengers` = ?,`eventJourneyDistance` = ?,`eventPriceAmount` = ?,`eventPriceUnit` = ?,`eventContractPointer` = ?,`eventAuthenticator` = ?,`eventDataDateFirstStamp` = ?,`eventDataTimeFirstStamp` = ?,`eventDataFirstLocation` = ?,`eventDateSimulation` = ?,`eventDataRouteDirection` = ?,`embeddeddumpId` = ?,`embeddedserviceId` = ?,`embeddeddumpDate` = ?,`embeddeddumpType` = ?,`embeddedcalypsoNumber` = ?,`embeddedcardImage` = ?,`embeddedcustomerId` = ? WHERE `validationId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Validation value) {
                // Positions 1 to 51 are bound exactly as in the insert adapter; any change to one
                // bind method must be copied to the other or the SET columns will receive values
                // meant for their neighbours.
                if (value.getValidationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getValidationId());
                }
                stmt.bindLong(2, value.getServiceId());
                if (value.getValidationCreationDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValidationCreationDate());
                }
                // Same 1/0 encoding of archived as on insert, so an update keeps rows findable by
                // the archive query.
                final int _tmp;
                _tmp = value.getArchived() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                if (value.getValidationType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getValidationType());
                }
                if (value.getTariffId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTariffId());
                }
                if (value.getDumpId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDumpId());
                }
                if (value.getCalypsoNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCalypsoNumber());
                }
                if (value.getRawEventData() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRawEventData());
                }
                if (value.getContractSerialNumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getContractSerialNumber());
                }
                if (value.getContractValidityStartDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getContractValidityStartDate());
                }
                if (value.getContractValidityEndDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getContractValidityEndDate());
                }
                // counterCount is again a primitive with no NULL case; an update always writes a
                // number here.
                stmt.bindLong(13, value.getCounterCount());
                if (value.getQrCodeData() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getQrCodeData());
                }
                if (value.getContractProvider() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getContractProvider());
                }
                if (value.getEventDateStamp() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getEventDateStamp());
                }
                if (value.getEventTimeStamp() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEventTimeStamp());
                }
                if (value.getEventNetworkId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getEventNetworkId());
                }
                if (value.getEventCode() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getEventCode());
                }
                if (value.getEventResult() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getEventResult());
                }
                if (value.getEventServiceProvider() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getEventServiceProvider());
                }
                if (value.getEventNotOkCounter() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getEventNotOkCounter());
                }
                if (value.getEventSerialNumber() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getEventSerialNumber());
                }
                if (value.getEventDestination() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getEventDestination());
                }
                if (value.getEventLocationId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getEventLocationId());
                }
                if (value.getEventDevice() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getEventDevice());
                }
                if (value.getEventRouteNumber() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getEventRouteNumber());
                }
                if (value.getEventRouteVariant() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getEventRouteVariant());
                }
                if (value.getEventJourneyRun() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getEventJourneyRun());
                }
                if (value.getEventVehicleId() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getEventVehicleId());
                }
                if (value.getEventLocationType() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getEventLocationType());
                }
                if (value.getEventJourneyInterchanges() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getEventJourneyInterchanges());
                }
                if (value.getEventTotalJourneys() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getEventTotalJourneys());
                }
                if (value.getEventInterchangePassengers() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getEventInterchangePassengers());
                }
                if (value.getEventJourneyDistance() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getEventJourneyDistance());
                }
                if (value.getEventPriceAmount() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getEventPriceAmount());
                }
                if (value.getEventPriceUnit() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getEventPriceUnit());
                }
                if (value.getEventContractPointer() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getEventContractPointer());
                }
                if (value.getEventAuthenticator() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getEventAuthenticator());
                }
                if (value.getEventDataDateFirstStamp() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getEventDataDateFirstStamp());
                }
                if (value.getEventDataTimeFirstStamp() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getEventDataTimeFirstStamp());
                }
                if (value.getEventDataFirstLocation() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getEventDataFirstLocation());
                }
                if (value.getEventDateSimulation() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getEventDateSimulation());
                }
                if (value.getEventDataRouteDirection() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getEventDataRouteDirection());
                }
                // The embedded Dump is written in full on every update: a Validation whose
                // getDump() is null has its seven embedded columns cleared to NULL even if the
                // stored row had a dump.
                final Dump _dump = value.getDump();
                if (_dump != null) {
                    if (_dump.getDumpId() == null) {
                        stmt.bindNull(45);
                    } else {
                        stmt.bindString(45, _dump.getDumpId());
                    }
                    // As on insert, a non-null Dump always writes numbers into embeddedserviceId
                    // and embeddeddumpType.
                    stmt.bindLong(46, _dump.getServiceId());
                    if (_dump.getDumpDate() == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindString(47, _dump.getDumpDate());
                    }
                    stmt.bindLong(48, _dump.getDumpType());
                    if (_dump.getCalypsoNumber() == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, _dump.getCalypsoNumber());
                    }
                    final String _tmp_1;
                    // Card image conversion matches the insert adapter so updated and inserted
                    // rows store the image the same way.
                    _tmp_1 = __dataBaseComplexFieldConverter.fileDataArrayToJson(_dump.getCardImage());
                    if (_tmp_1 == null) {
                        stmt.bindNull(50);
                    } else {
                        stmt.bindString(50, _tmp_1);
                    }
                    if (_dump.getCustomerId() == null) {
                        stmt.bindNull(51);
                    } else {
                        stmt.bindString(51, _dump.getCustomerId());
                    }
                } else {
                    // Clearing all seven columns makes the readers return a null Dump for this row
                    // afterwards.
                    stmt.bindNull(45);
                    stmt.bindNull(46);
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                    stmt.bindNull(49);
                    stmt.bindNull(50);
                    stmt.bindNull(51);
                }
                // The WHERE value comes from the same getter as position 1. If validationId is
                // null, the condition becomes validationId = NULL, which is never true in SQL, so
                // the update touches no rows and reports no error.
                if (value.getValidationId() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindString(52, value.getValidationId());
                }
            }
        };
        // A parameterless DELETE that removes every row of the Validation table; it leaves the
        // Dump table alone, so dumps stored by insertDump survive a deleteAll.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Validation";
                return _query;
            }
        };
    }

    /**
     * Inserts the Dump inside its own transaction. If the insert throws, setTransactionSuccessful
     * is skipped, endTransaction in the finally block rolls the transaction back, and the
     * exception reaches the caller; a successful call commits exactly one row, replacing any
     * clashing one.
     */
    @Override
    public void insertDump(final Dump dump) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDump.insert(dump);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one Validation row in its own transaction with the same commit or roll-back pattern
     * as insertDump. Only the Validation table is written: the embedded Dump is copied into the
     * row's own columns and is not added to the Dump table.
     */
    @Override
    public void insertValidation(final Validation validation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfValidation.insert(validation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the row whose validationId matches, inside a transaction committed only if handle
     * returns without throwing. handle returns the number of rows changed, but that count is
     * dropped here, so a caller cannot tell an update that matched no row from one that did.
     */
    @Override
    public void update(final Validation validation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfValidation.handle(validation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every Validation row. The shared statement is acquired before the transaction starts
     * and released in the finally block after endTransaction, so it is returned for reuse even
     * when the delete throws; the row count from executeUpdateDelete is not passed back.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns the one Validation for the given serviceId whose embedded dump date sorts highest,
     * or null when the service has no rows. The date is stored as bound text, so ordering follows
     * SQLite's comparison of the stored values, not a parsed date. Example: rows for service 3
     * with embeddeddumpDate "A", "B" and NULL return the "B" row; SQLite sorts NULL lowest, so a
     * row without a dump comes back only when no row of that service has a dump date. Among equal
     * dates the row returned is not fixed.
     */
    @Override
    public Validation getLastValidationElementForServiceId(final int serviceId) {
        // The filter uses the Validation's own serviceId column, not embeddedserviceId, so the
        // embedded Dump's service id has no effect on which rows match.
        final String _sql = "SELECT * FROM Validation WHERE Validation.serviceId == ? ORDER BY Validation.embeddeddumpDate DESC LIMIT 1";
        // Acquires a pooled query with one argument slot; it is released in the finally block so
        // the pooled object can be reused by later calls.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int serviceId is widened to long and bound to the single placeholder, index 1.
        _statement.bindLong(_argIndex, serviceId);
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on the database without copying the cursor and without a
        // cancellation signal, so the cursor stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Because the SQL uses SELECT *, each column position is looked up by name once before
            // reading; getColumnIndexOrThrow throws IllegalArgumentException if a column is
            // missing, which happens before any row is read and still closes the cursor.
            final int _cursorIndexOfValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "validationId");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfValidationCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validationCreationDate");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final int _cursorIndexOfValidationType = CursorUtil.getColumnIndexOrThrow(_cursor, "validationType");
            final int _cursorIndexOfTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffId");
            final int _cursorIndexOfDumpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dumpId");
            final int _cursorIndexOfCalypsoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "calypsoNumber");
            final int _cursorIndexOfRawEventData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawEventData");
            final int _cursorIndexOfContractSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contractSerialNumber");
            final int _cursorIndexOfContractValidityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidityStartDate");
            final int _cursorIndexOfContractValidityEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidityEndDate");
            final int _cursorIndexOfCounterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "counterCount");
            final int _cursorIndexOfQrCodeData = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeData");
            final int _cursorIndexOfContractProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "contractProvider");
            final int _cursorIndexOfEventDateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateStamp");
            final int _cursorIndexOfEventTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeStamp");
            final int _cursorIndexOfEventNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNetworkId");
            final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
            final int _cursorIndexOfEventResult = CursorUtil.getColumnIndexOrThrow(_cursor, "eventResult");
            final int _cursorIndexOfEventServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "eventServiceProvider");
            final int _cursorIndexOfEventNotOkCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNotOkCounter");
            final int _cursorIndexOfEventSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSerialNumber");
            final int _cursorIndexOfEventDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDestination");
            final int _cursorIndexOfEventLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventLocationId");
            final int _cursorIndexOfEventDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDevice");
            final int _cursorIndexOfEventRouteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "eventRouteNumber");
            final int _cursorIndexOfEventRouteVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "eventRouteVariant");
            final int _cursorIndexOfEventJourneyRun = CursorUtil.getColumnIndexOrThrow(_cursor, "eventJourneyRun");
            final int _cursorIndexOfEventVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventVehicleId");
            final int _cursorIndexOfEventLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventLocationType");
            final int _cursorIndexOfEventJourneyInterchanges = CursorUtil.getColumnIndexOrThrow(_cursor, "eventJourneyInterchanges");
            final int _cursorIndexOfEventTotalJourneys = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTotalJourneys");
            final int _cursorIndexOfEventInterchangePassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "eventInterchangePassengers");
            final int _cursorIndexOfEventJourneyDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "eventJourneyDistance");
            final int _cursorIndexOfEventPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPriceAmount");
            final int _cursorIndexOfEventPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPriceUnit");
            final int _cursorIndexOfEventContractPointer = CursorUtil.getColumnIndexOrThrow(_cursor, "eventContractPointer");
            final int _cursorIndexOfEventAuthenticator = CursorUtil.getColumnIndexOrThrow(_cursor, "eventAuthenticator");
            final int _cursorIndexOfEventDataDateFirstStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDataDateFirstStamp");
            final int _cursorIndexOfEventDataTimeFirstStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDataTimeFirstStamp");
            final int _cursorIndexOfEventDataFirstLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDataFirstLocation");
            final int _cursorIndexOfEventDateSimulation = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateSimulation");
            final int _cursorIndexOfEventDataRouteDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDataRouteDirection");
            // The seven embedded columns are read under their stored names with the "embedded"
            // prefix and map back to the Dump properties in the same order the adapters write
            // them.
            final int _cursorIndexOfDumpDumpId = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddeddumpId");
            final int _cursorIndexOfDumpServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddedserviceId");
            final int _cursorIndexOfDumpDumpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddeddumpDate");
            final int _cursorIndexOfDumpDumpType = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddeddumpType");
            final int _cursorIndexOfDumpCalypsoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddedcalypsoNumber");
            final int _cursorIndexOfDumpCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddedcardImage");
            final int _cursorIndexOfDumpCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddedcustomerId");
            final Validation _result;
            // With LIMIT 1 the cursor holds at most one row; moveToFirst returning false means no
            // Validation exists for that serviceId and the method returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpValidationId;
                // Each nullable string column is tested with isNull first, so a SQL NULL becomes a
                // Java null rather than depending on what getString returns for it.
                if (_cursor.isNull(_cursorIndexOfValidationId)) {
                    _tmpValidationId = null;
                } else {
                    _tmpValidationId = _cursor.getString(_cursorIndexOfValidationId);
                }
                final int _tmpServiceId;
                // serviceId is read with getInt and no NULL test; Android's SQLite cursor returns
                // 0 for a NULL field, so a NULL here would come back as 0.
                _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
                final String _tmpValidationCreationDate;
                if (_cursor.isNull(_cursorIndexOfValidationCreationDate)) {
                    _tmpValidationCreationDate = null;
                } else {
                    _tmpValidationCreationDate = _cursor.getString(_cursorIndexOfValidationCreationDate);
                }
                final boolean _tmpArchived;
                final int _tmp;
                // archived is true for any non-zero value: 1 reads as true, 0 as false, and a NULL
                // read through getInt gives 0 and so false.
                _tmp = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp != 0;
                final String _tmpValidationType;
                if (_cursor.isNull(_cursorIndexOfValidationType)) {
                    _tmpValidationType = null;
                } else {
                    _tmpValidationType = _cursor.getString(_cursorIndexOfValidationType);
                }
                final String _tmpTariffId;
                if (_cursor.isNull(_cursorIndexOfTariffId)) {
                    _tmpTariffId = null;
                } else {
                    _tmpTariffId = _cursor.getString(_cursorIndexOfTariffId);
                }
                final String _tmpDumpId;
                if (_cursor.isNull(_cursorIndexOfDumpId)) {
                    _tmpDumpId = null;
                } else {
                    _tmpDumpId = _cursor.getString(_cursorIndexOfDumpId);
                }
                final String _tmpCalypsoNumber;
                if (_cursor.isNull(_cursorIndexOfCalypsoNumber)) {
                    _tmpCalypsoNumber = null;
                } else {
                    _tmpCalypsoNumber = _cursor.getString(_cursorIndexOfCalypsoNumber);
                }
                final String _tmpRawEventData;
                if (_cursor.isNull(_cursorIndexOfRawEventData)) {
                    _tmpRawEventData = null;
                } else {
                    _tmpRawEventData = _cursor.getString(_cursorIndexOfRawEventData);
                }
                final String _tmpContractSerialNumber;
                if (_cursor.isNull(_cursorIndexOfContractSerialNumber)) {
                    _tmpContractSerialNumber = null;
                } else {
                    _tmpContractSerialNumber = _cursor.getString(_cursorIndexOfContractSerialNumber);
                }
                final String _tmpContractValidityStartDate;
                if (_cursor.isNull(_cursorIndexOfContractValidityStartDate)) {
                    _tmpContractValidityStartDate = null;
                } else {
                    _tmpContractValidityStartDate = _cursor.getString(_cursorIndexOfContractValidityStartDate);
                }
                final String _tmpContractValidityEndDate;
                if (_cursor.isNull(_cursorIndexOfContractValidityEndDate)) {
                    _tmpContractValidityEndDate = null;
                } else {
                    _tmpContractValidityEndDate = _cursor.getString(_cursorIndexOfContractValidityEndDate);
                }
                final int _tmpCounterCount;
                // counterCount is read without a NULL test, so a NULL stored value would come back
                // as 0.
                _tmpCounterCount = _cursor.getInt(_cursorIndexOfCounterCount);
                final String _tmpQrCodeData;
                if (_cursor.isNull(_cursorIndexOfQrCodeData)) {
                    _tmpQrCodeData = null;
                } else {
                    _tmpQrCodeData = _cursor.getString(_cursorIndexOfQrCodeData);
                }
                final String _tmpContractProvider;
                if (_cursor.isNull(_cursorIndexOfContractProvider)) {
                    _tmpContractProvider = null;
                } else {
                    _tmpContractProvider = _cursor.getString(_cursorIndexOfContractProvider);
                }
                final String _tmpEventDateStamp;
                if (_cursor.isNull(_cursorIndexOfEventDateStamp)) {
                    _tmpEventDateStamp = null;
                } else {
                    _tmpEventDateStamp = _cursor.getString(_cursorIndexOfEventDateStamp);
                }
                final String _tmpEventTimeStamp;
                if (_cursor.isNull(_cursorIndexOfEventTimeStamp)) {
                    _tmpEventTimeStamp = null;
                } else {
                    _tmpEventTimeStamp = _cursor.getString(_cursorIndexOfEventTimeStamp);
                }
                final String _tmpEventNetworkId;
                if (_cursor.isNull(_cursorIndexOfEventNetworkId)) {
                    _tmpEventNetworkId = null;
                } else {
                    _tmpEventNetworkId = _cursor.getString(_cursorIndexOfEventNetworkId);
                }
                final String _tmpEventCode;
                if (_cursor.isNull(_cursorIndexOfEventCode)) {
                    _tmpEventCode = null;
                } else {
                    _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
                }
                final String _tmpEventResult;
                if (_cursor.isNull(_cursorIndexOfEventResult)) {
                    _tmpEventResult = null;
                } else {
                    _tmpEventResult = _cursor.getString(_cursorIndexOfEventResult);
                }
                final String _tmpEventServiceProvider;
                if (_cursor.isNull(_cursorIndexOfEventServiceProvider)) {
                    _tmpEventServiceProvider = null;
                } else {
                    _tmpEventServiceProvider = _cursor.getString(_cursorIndexOfEventServiceProvider);
                }
                final String _tmpEventNotOkCounter;
                if (_cursor.isNull(_cursorIndexOfEventNotOkCounter)) {
                    _tmpEventNotOkCounter = null;
                } else {
                    _tmpEventNotOkCounter = _cursor.getString(_cursorIndexOfEventNotOkCounter);
                }
                final String _tmpEventSerialNumber;
                if (_cursor.isNull(_cursorIndexOfEventSerialNumber)) {
                    _tmpEventSerialNumber = null;
                } else {
                    _tmpEventSerialNumber = _cursor.getString(_cursorIndexOfEventSerialNumber);
                }
                final String _tmpEventDestination;
                if (_cursor.isNull(_cursorIndexOfEventDestination)) {
                    _tmpEventDestination = null;
                } else {
                    _tmpEventDestination = _cursor.getString(_cursorIndexOfEventDestination);
                }
                final String _tmpEventLocationId;
                if (_cursor.isNull(_cursorIndexOfEventLocationId)) {
                    _tmpEventLocationId = null;
                } else {
                    _tmpEventLocationId = _cursor.getString(_cursorIndexOfEventLocationId);
                }
                final String _tmpEventDevice;
                if (_cursor.isNull(_cursorIndexOfEventDevice)) {
                    _tmpEventDevice = null;
                } else {
                    _tmpEventDevice = _cursor.getString(_cursorIndexOfEventDevice);
                }
                final String _tmpEventRouteNumber;
                if (_cursor.isNull(_cursorIndexOfEventRouteNumber)) {
                    _tmpEventRouteNumber = null;
                } else {
                    _tmpEventRouteNumber = _cursor.getString(_cursorIndexOfEventRouteNumber);
                }
                final String _tmpEventRouteVariant;
                if (_cursor.isNull(_cursorIndexOfEventRouteVariant)) {
                    _tmpEventRouteVariant = null;
                } else {
                    _tmpEventRouteVariant = _cursor.getString(_cursorIndexOfEventRouteVariant);
                }
                final String _tmpEventJourneyRun;
                if (_cursor.isNull(_cursorIndexOfEventJourneyRun)) {
                    _tmpEventJourneyRun = null;
                } else {
                    _tmpEventJourneyRun = _cursor.getString(_cursorIndexOfEventJourneyRun);
                }
                final String _tmpEventVehicleId;
                if (_cursor.isNull(_cursorIndexOfEventVehicleId)) {
                    _tmpEventVehicleId = null;
                } else {
                    _tmpEventVehicleId = _cursor.getString(_cursorIndexOfEventVehicleId);
                }
                final String _tmpEventLocationType;
                if (_cursor.isNull(_cursorIndexOfEventLocationType)) {
                    _tmpEventLocationType = null;
                } else {
                    _tmpEventLocationType = _cursor.getString(_cursorIndexOfEventLocationType);
                }
                final String _tmpEventJourneyInterchanges;
                if (_cursor.isNull(_cursorIndexOfEventJourneyInterchanges)) {
                    _tmpEventJourneyInterchanges = null;
                } else {
                    _tmpEventJourneyInterchanges = _cursor.getString(_cursorIndexOfEventJourneyInterchanges);
                }
                final String _tmpEventTotalJourneys;
                if (_cursor.isNull(_cursorIndexOfEventTotalJourneys)) {
                    _tmpEventTotalJourneys = null;
                } else {
                    _tmpEventTotalJourneys = _cursor.getString(_cursorIndexOfEventTotalJourneys);
                }
                final String _tmpEventInterchangePassengers;
                if (_cursor.isNull(_cursorIndexOfEventInterchangePassengers)) {
                    _tmpEventInterchangePassengers = null;
                } else {
                    _tmpEventInterchangePassengers = _cursor.getString(_cursorIndexOfEventInterchangePassengers);
                }
                final String _tmpEventJourneyDistance;
                if (_cursor.isNull(_cursorIndexOfEventJourneyDistance)) {
                    _tmpEventJourneyDistance = null;
                } else {
                    _tmpEventJourneyDistance = _cursor.getString(_cursorIndexOfEventJourneyDistance);
                }
                final String _tmpEventPriceAmount;
                if (_cursor.isNull(_cursorIndexOfEventPriceAmount)) {
                    _tmpEventPriceAmount = null;
                } else {
                    _tmpEventPriceAmount = _cursor.getString(_cursorIndexOfEventPriceAmount);
                }
                final String _tmpEventPriceUnit;
                if (_cursor.isNull(_cursorIndexOfEventPriceUnit)) {
                    _tmpEventPriceUnit = null;
                } else {
                    _tmpEventPriceUnit = _cursor.getString(_cursorIndexOfEventPriceUnit);
                }
                final String _tmpEventContractPointer;
                if (_cursor.isNull(_cursorIndexOfEventContractPointer)) {
                    _tmpEventContractPointer = null;
                } else {
                    _tmpEventContractPointer = _cursor.getString(_cursorIndexOfEventContractPointer);
                }
                final String _tmpEventAuthenticator;
                if (_cursor.isNull(_cursorIndexOfEventAuthenticator)) {
                    _tmpEventAuthenticator = null;
                } else {
                    _tmpEventAuthenticator = _cursor.getString(_cursorIndexOfEventAuthenticator);
                }
                final String _tmpEventDataDateFirstStamp;
                if (_cursor.isNull(_cursorIndexOfEventDataDateFirstStamp)) {
                    _tmpEventDataDateFirstStamp = null;
                } else {
                    _tmpEventDataDateFirstStamp = _cursor.getString(_cursorIndexOfEventDataDateFirstStamp);
                }
                final String _tmpEventDataTimeFirstStamp;
                if (_cursor.isNull(_cursorIndexOfEventDataTimeFirstStamp)) {
                    _tmpEventDataTimeFirstStamp = null;
                } else {
                    _tmpEventDataTimeFirstStamp = _cursor.getString(_cursorIndexOfEventDataTimeFirstStamp);
                }
                final String _tmpEventDataFirstLocation;
                if (_cursor.isNull(_cursorIndexOfEventDataFirstLocation)) {
                    _tmpEventDataFirstLocation = null;
                } else {
                    _tmpEventDataFirstLocation = _cursor.getString(_cursorIndexOfEventDataFirstLocation);
                }
                final String _tmpEventDateSimulation;
                if (_cursor.isNull(_cursorIndexOfEventDateSimulation)) {
                    _tmpEventDateSimulation = null;
                } else {
                    _tmpEventDateSimulation = _cursor.getString(_cursorIndexOfEventDateSimulation);
                }
                final String _tmpEventDataRouteDirection;
                if (_cursor.isNull(_cursorIndexOfEventDataRouteDirection)) {
                    _tmpEventDataRouteDirection = null;
                } else {
                    _tmpEventDataRouteDirection = _cursor.getString(_cursorIndexOfEventDataRouteDirection);
                }
                final Dump _tmpDump;
                // The Dump is rebuilt only when at least one of the seven embedded columns is
                // non-NULL; when all seven are NULL, as written for a null Dump, the result is
                // null. Example: a dump saved with only serviceId 5 and every string null has
                // embeddedserviceId 5, so a Dump with serviceId 5 and null strings is rebuilt.
                if (!(_cursor.isNull(_cursorIndexOfDumpDumpId) && _cursor.isNull(_cursorIndexOfDumpServiceId) && _cursor.isNull(_cursorIndexOfDumpDumpDate) && _cursor.isNull(_cursorIndexOfDumpDumpType) && _cursor.isNull(_cursorIndexOfDumpCalypsoNumber) && _cursor.isNull(_cursorIndexOfDumpCardImage) && _cursor.isNull(_cursorIndexOfDumpCustomerId))) {
                    final String _tmpDumpId_1;
                    if (_cursor.isNull(_cursorIndexOfDumpDumpId)) {
                        _tmpDumpId_1 = null;
                    } else {
                        _tmpDumpId_1 = _cursor.getString(_cursorIndexOfDumpDumpId);
                    }
                    final int _tmpDumpServiceId;
                    // If the Dump is being rebuilt because some other embedded column has a value
                    // while this one is NULL, getInt yields 0, so the rebuilt Dump's serviceId is
                    // 0.
                    _tmpDumpServiceId = _cursor.getInt(_cursorIndexOfDumpServiceId);
                    final String _tmpDumpDate;
                    if (_cursor.isNull(_cursorIndexOfDumpDumpDate)) {
                        _tmpDumpDate = null;
                    } else {
                        _tmpDumpDate = _cursor.getString(_cursorIndexOfDumpDumpDate);
                    }
                    final int _tmpDumpType;
                    // dumpType follows the same rule: a NULL here inside an otherwise present Dump
                    // reads as 0.
                    _tmpDumpType = _cursor.getInt(_cursorIndexOfDumpDumpType);
                    final String _tmpDumpCalypsoNumber;
                    if (_cursor.isNull(_cursorIndexOfDumpCalypsoNumber)) {
                        _tmpDumpCalypsoNumber = null;
                    } else {
                        _tmpDumpCalypsoNumber = _cursor.getString(_cursorIndexOfDumpCalypsoNumber);
                    }
                    final ArrayList<FileData> _tmpDumpCardImage;
                    final String _tmp_1;
                    // A NULL card image column is handed to the converter as null, and whatever
                    // jsonToFileDataArray returns for null becomes the rebuilt Dump's card image.
                    if (_cursor.isNull(_cursorIndexOfDumpCardImage)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfDumpCardImage);
                    }
                    _tmpDumpCardImage = __dataBaseComplexFieldConverter.jsonToFileDataArray(_tmp_1);
                    final String _tmpDumpCustomerId;
                    if (_cursor.isNull(_cursorIndexOfDumpCustomerId)) {
                        _tmpDumpCustomerId = null;
                    } else {
                        _tmpDumpCustomerId = _cursor.getString(_cursorIndexOfDumpCustomerId);
                    }
                    // The arguments follow the Dump constructor's parameter order, which is the
                    // same order as the seven embedded columns; reordering the constructor means
                    // reordering this call.
                    _tmpDump = new Dump(_tmpDumpId_1,_tmpDumpServiceId,_tmpDumpDate,_tmpDumpType,_tmpDumpCalypsoNumber,_tmpDumpCardImage,_tmpDumpCustomerId);
                } else {
                    _tmpDump = null;
                }
                // The Validation constructor receives the 44 column values in column order
                // followed by the rebuilt Dump or null, so its parameter order must keep matching
                // the INSERT column list.
                _result = new Validation(_tmpValidationId,_tmpServiceId,_tmpValidationCreationDate,_tmpArchived,_tmpValidationType,_tmpTariffId,_tmpDumpId,_tmpCalypsoNumber,_tmpRawEventData,_tmpContractSerialNumber,_tmpContractValidityStartDate,_tmpContractValidityEndDate,_tmpCounterCount,_tmpQrCodeData,_tmpContractProvider,_tmpEventDateStamp,_tmpEventTimeStamp,_tmpEventNetworkId,_tmpEventCode,_tmpEventResult,_tmpEventServiceProvider,_tmpEventNotOkCounter,_tmpEventSerialNumber,_tmpEventDestination,_tmpEventLocationId,_tmpEventDevice,_tmpEventRouteNumber,_tmpEventRouteVariant,_tmpEventJourneyRun,_tmpEventVehicleId,_tmpEventLocationType,_tmpEventJourneyInterchanges,_tmpEventTotalJourneys,_tmpEventInterchangePassengers,_tmpEventJourneyDistance,_tmpEventPriceAmount,_tmpEventPriceUnit,_tmpEventContractPointer,_tmpEventAuthenticator,_tmpEventDataDateFirstStamp,_tmpEventDataTimeFirstStamp,_tmpEventDataFirstLocation,_tmpEventDateSimulation,_tmpEventDataRouteDirection,_tmpDump);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen in finally, so both occur
            // whether the row is mapped, absent or a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every Validation whose archived flag equals the argument, each with its embedded
     * Dump rebuilt as in the single-row reader. The SQL has no ORDER BY, so the array order is
     * whatever order SQLite returns the rows in.
     */
    @Override
    public Validation[] getValidationsAndDumpForArchive(final boolean archived) {
        final String _sql = "SELECT * FROM Validation WHERE Validation.archived == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // The boolean is bound as 1 or 0, the same encoding both adapters write. A row whose
        // archived column holds another value, such as 2, matches neither a query for true nor one
        // for false, although it would read back as true.
        _tmp = archived ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        // Same direct, uncopied cursor as the single-row reader; it is closed in the finally
        // block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, and reused for every
            // row; a missing column throws before the array is created.
            final int _cursorIndexOfValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "validationId");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
            final int _cursorIndexOfValidationCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validationCreationDate");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
            final int _cursorIndexOfValidationType = CursorUtil.getColumnIndexOrThrow(_cursor, "validationType");
            final int _cursorIndexOfTariffId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffId");
            final int _cursorIndexOfDumpId = CursorUtil.getColumnIndexOrThrow(_cursor, "dumpId");
            final int _cursorIndexOfCalypsoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "calypsoNumber");
            final int _cursorIndexOfRawEventData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawEventData");
            final int _cursorIndexOfContractSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contractSerialNumber");
            final int _cursorIndexOfContractValidityStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidityStartDate");
            final int _cursorIndexOfContractValidityEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contractValidityEndDate");
            final int _cursorIndexOfCounterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "counterCount");
            final int _cursorIndexOfQrCodeData = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCodeData");
            final int _cursorIndexOfContractProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "contractProvider");
            final int _cursorIndexOfEventDateStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateStamp");
            final int _cursorIndexOfEventTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeStamp");
            final int _cursorIndexOfEventNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNetworkId");
            final int _cursorIndexOfEventCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCode");
            final int _cursorIndexOfEventResult = CursorUtil.getColumnIndexOrThrow(_cursor, "eventResult");
            final int _cursorIndexOfEventServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "eventServiceProvider");
            final int _cursorIndexOfEventNotOkCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "eventNotOkCounter");
            final int _cursorIndexOfEventSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSerialNumber");
            final int _cursorIndexOfEventDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDestination");
            final int _cursorIndexOfEventLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventLocationId");
            final int _cursorIndexOfEventDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDevice");
            final int _cursorIndexOfEventRouteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "eventRouteNumber");
            final int _cursorIndexOfEventRouteVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "eventRouteVariant");
            final int _cursorIndexOfEventJourneyRun = CursorUtil.getColumnIndexOrThrow(_cursor, "eventJourneyRun");
            final int _cursorIndexOfEventVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventVehicleId");
            final int _cursorIndexOfEventLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventLocationType");
            final int _cursorIndexOfEventJourneyInterchanges = CursorUtil.getColumnIndexOrThrow(_cursor, "eventJourneyInterchanges");
            final int _cursorIndexOfEventTotalJourneys = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTotalJourneys");
            final int _cursorIndexOfEventInterchangePassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "eventInterchangePassengers");
            final int _cursorIndexOfEventJourneyDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "eventJourneyDistance");
            final int _cursorIndexOfEventPriceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPriceAmount");
            final int _cursorIndexOfEventPriceUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPriceUnit");
            final int _cursorIndexOfEventContractPointer = CursorUtil.getColumnIndexOrThrow(_cursor, "eventContractPointer");
            final int _cursorIndexOfEventAuthenticator = CursorUtil.getColumnIndexOrThrow(_cursor, "eventAuthenticator");
            final int _cursorIndexOfEventDataDateFirstStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDataDateFirstStamp");
            final int _cursorIndexOfEventDataTimeFirstStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDataTimeFirstStamp");
            final int _cursorIndexOfEventDataFirstLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDataFirstLocation");
            final int _cursorIndexOfEventDateSimulation = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDateSimulation");
            final int _cursorIndexOfEventDataRouteDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDataRouteDirection");
            final int _cursorIndexOfDumpDumpId = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddeddumpId");
            final int _cursorIndexOfDumpServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddedserviceId");
            final int _cursorIndexOfDumpDumpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddeddumpDate");
            final int _cursorIndexOfDumpDumpType = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddeddumpType");
            final int _cursorIndexOfDumpCalypsoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddedcalypsoNumber");
            final int _cursorIndexOfDumpCardImage = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddedcardImage");
            final int _cursorIndexOfDumpCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "embeddedcustomerId");
            // The result array is sized from the cursor's row count before iterating and each row
            // fills the next slot; with no matching rows the method returns a zero-length array,
            // never null.
            final Validation[] _result = new Validation[_cursor.getCount()];
            int _index = 0;
            // The cursor starts before the first row, so moveToNext both advances and reports
            // whether a row exists; the loop ends after the last row.
            while(_cursor.moveToNext()) {
                final String _tmpValidationId;
                if (_cursor.isNull(_cursorIndexOfValidationId)) {
                    _tmpValidationId = null;
                } else {
                    _tmpValidationId = _cursor.getString(_cursorIndexOfValidationId);
                }
                final int _tmpServiceId;
                // serviceId is read with getInt without a NULL test, so a NULL would come back as
                // 0, as in the single-row reader.
                _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
                final String _tmpValidationCreationDate;
                if (_cursor.isNull(_cursorIndexOfValidationCreationDate)) {
                    _tmpValidationCreationDate = null;
                } else {
                    _tmpValidationCreationDate = _cursor.getString(_cursorIndexOfValidationCreationDate);
                }
                final boolean _tmpArchived;
                final int _tmp_1;
                // Any non-zero archived value becomes true; since the query matched the bound 1 or
                // 0, the flag here equals the method's argument for every row returned.
                _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
                _tmpArchived = _tmp_1 != 0;
                final String _tmpValidationType;
                if (_cursor.isNull(_cursorIndexOfValidationType)) {
                    _tmpValidationType = null;
                } else {
                    _tmpValidationType = _cursor.getString(_cursorIndexOfValidationType);
                }
                final String _tmpTariffId;
                if (_cursor.isNull(_cursorIndexOfTariffId)) {
                    _tmpTariffId = null;
                } else {
                    _tmpTariffId = _cursor.getString(_cursorIndexOfTariffId);
                }
                final String _tmpDumpId;
                if (_cursor.isNull(_cursorIndexOfDumpId)) {
                    _tmpDumpId = null;
                } else {
                    _tmpDumpId = _cursor.getString(_cursorIndexOfDumpId);
                }
                final String _tmpCalypsoNumber;
                if (_cursor.isNull(_cursorIndexOfCalypsoNumber)) {
                    _tmpCalypsoNumber = null;
                } else {
                    _tmpCalypsoNumber = _cursor.getString(_cursorIndexOfCalypsoNumber);
                }
                final String _tmpRawEventData;
                if (_cursor.isNull(_cursorIndexOfRawEventData)) {
                    _tmpRawEventData = null;
                } else {
                    _tmpRawEventData = _cursor.getString(_cursorIndexOfRawEventData);
                }
                final String _tmpContractSerialNumber;
                if (_cursor.isNull(_cursorIndexOfContractSerialNumber)) {
                    _tmpContractSerialNumber = null;
                } else {
                    _tmpContractSerialNumber = _cursor.getString(_cursorIndexOfContractSerialNumber);
                }
                final String _tmpContractValidityStartDate;
                if (_cursor.isNull(_cursorIndexOfContractValidityStartDate)) {
                    _tmpContractValidityStartDate = null;
                } else {
                    _tmpContractValidityStartDate = _cursor.getString(_cursorIndexOfContractValidityStartDate);
                }
                final String _tmpContractValidityEndDate;
                if (_cursor.isNull(_cursorIndexOfContractValidityEndDate)) {
                    _tmpContractValidityEndDate = null;
                } else {
                    _tmpContractValidityEndDate = _cursor.getString(_cursorIndexOfContractValidityEndDate);
                }
                final int _tmpCounterCount;
                // counterCount is read without a NULL test, giving 0 for a NULL value.
                _tmpCounterCount = _cursor.getInt(_cursorIndexOfCounterCount);
                final String _tmpQrCodeData;
                if (_cursor.isNull(_cursorIndexOfQrCodeData)) {
                    _tmpQrCodeData = null;
                } else {
                    _tmpQrCodeData = _cursor.getString(_cursorIndexOfQrCodeData);
                }
                final String _tmpContractProvider;
                if (_cursor.isNull(_cursorIndexOfContractProvider)) {
                    _tmpContractProvider = null;
                } else {
                    _tmpContractProvider = _cursor.getString(_cursorIndexOfContractProvider);
                }
                final String _tmpEventDateStamp;
                if (_cursor.isNull(_cursorIndexOfEventDateStamp)) {
                    _tmpEventDateStamp = null;
                } else {
                    _tmpEventDateStamp = _cursor.getString(_cursorIndexOfEventDateStamp);
                }
                final String _tmpEventTimeStamp;
                if (_cursor.isNull(_cursorIndexOfEventTimeStamp)) {
                    _tmpEventTimeStamp = null;
                } else {
                    _tmpEventTimeStamp = _cursor.getString(_cursorIndexOfEventTimeStamp);
                }
                final String _tmpEventNetworkId;
                if (_cursor.isNull(_cursorIndexOfEventNetworkId)) {
                    _tmpEventNetworkId = null;
                } else {
                    _tmpEventNetworkId = _cursor.getString(_cursorIndexOfEventNetworkId);
                }
                final String _tmpEventCode;
                if (_cursor.isNull(_cursorIndexOfEventCode)) {
                    _tmpEventCode = null;
                } else {
                    _tmpEventCode = _cursor.getString(_cursorIndexOfEventCode);
                }
                final String _tmpEventResult;
                if (_cursor.isNull(_cursorIndexOfEventResult)) {
                    _tmpEventResult = null;
                } else {
                    _tmpEventResult = _cursor.getString(_cursorIndexOfEventResult);
                }
                final String _tmpEventServiceProvider;
                if (_cursor.isNull(_cursorIndexOfEventServiceProvider)) {
                    _tmpEventServiceProvider = null;
                } else {
                    _tmpEventServiceProvider = _cursor.getString(_cursorIndexOfEventServiceProvider);
                }
                final String _tmpEventNotOkCounter;
                if (_cursor.isNull(_cursorIndexOfEventNotOkCounter)) {
                    _tmpEventNotOkCounter = null;
                } else {
                    _tmpEventNotOkCounter = _cursor.getString(_cursorIndexOfEventNotOkCounter);
                }
                final String _tmpEventSerialNumber;
                if (_cursor.isNull(_cursorIndexOfEventSerialNumber)) {
                    _tmpEventSerialNumber = null;
                } else {
                    _tmpEventSerialNumber = _cursor.getString(_cursorIndexOfEventSerialNumber);
                }
                final String _tmpEventDestination;
                if (_cursor.isNull(_cursorIndexOfEventDestination)) {
                    _tmpEventDestination = null;
                } else {
                    _tmpEventDestination = _cursor.getString(_cursorIndexOfEventDestination);
                }
                final String _tmpEventLocationId;
                if (_cursor.isNull(_cursorIndexOfEventLocationId)) {
                    _tmpEventLocationId = null;
                } else {
                    _tmpEventLocationId = _cursor.getString(_cursorIndexOfEventLocationId);
                }
                final String _tmpEventDevice;
                if (_cursor.isNull(_cursorIndexOfEventDevice)) {
                    _tmpEventDevice = null;
                } else {
                    _tmpEventDevice = _cursor.getString(_cursorIndexOfEventDevice);
                }
                final String _tmpEventRouteNumber;
                if (_cursor.isNull(_cursorIndexOfEventRouteNumber)) {
                    _tmpEventRouteNumber = null;
                } else {
                    _tmpEventRouteNumber = _cursor.getString(_cursorIndexOfEventRouteNumber);
                }
                final String _tmpEventRouteVariant;
                if (_cursor.isNull(_cursorIndexOfEventRouteVariant)) {
                    _tmpEventRouteVariant = null;
                } else {
                    _tmpEventRouteVariant = _cursor.getString(_cursorIndexOfEventRouteVariant);
                }
                final String _tmpEventJourneyRun;
                if (_cursor.isNull(_cursorIndexOfEventJourneyRun)) {
                    _tmpEventJourneyRun = null;
                } else {
                    _tmpEventJourneyRun = _cursor.getString(_cursorIndexOfEventJourneyRun);
                }
                final String _tmpEventVehicleId;
                if (_cursor.isNull(_cursorIndexOfEventVehicleId)) {
                    _tmpEventVehicleId = null;
                } else {
                    _tmpEventVehicleId = _cursor.getString(_cursorIndexOfEventVehicleId);
                }
                final String _tmpEventLocationType;
                if (_cursor.isNull(_cursorIndexOfEventLocationType)) {
                    _tmpEventLocationType = null;
                } else {
                    _tmpEventLocationType = _cursor.getString(_cursorIndexOfEventLocationType);
                }
                final String _tmpEventJourneyInterchanges;
                if (_cursor.isNull(_cursorIndexOfEventJourneyInterchanges)) {
                    _tmpEventJourneyInterchanges = null;
                } else {
                    _tmpEventJourneyInterchanges = _cursor.getString(_cursorIndexOfEventJourneyInterchanges);
                }
                final String _tmpEventTotalJourneys;
                if (_cursor.isNull(_cursorIndexOfEventTotalJourneys)) {
                    _tmpEventTotalJourneys = null;
                } else {
                    _tmpEventTotalJourneys = _cursor.getString(_cursorIndexOfEventTotalJourneys);
                }
                final String _tmpEventInterchangePassengers;
                if (_cursor.isNull(_cursorIndexOfEventInterchangePassengers)) {
                    _tmpEventInterchangePassengers = null;
                } else {
                    _tmpEventInterchangePassengers = _cursor.getString(_cursorIndexOfEventInterchangePassengers);
                }
                final String _tmpEventJourneyDistance;
                if (_cursor.isNull(_cursorIndexOfEventJourneyDistance)) {
                    _tmpEventJourneyDistance = null;
                } else {
                    _tmpEventJourneyDistance = _cursor.getString(_cursorIndexOfEventJourneyDistance);
                }
                final String _tmpEventPriceAmount;
                if (_cursor.isNull(_cursorIndexOfEventPriceAmount)) {
                    _tmpEventPriceAmount = null;
                } else {
                    _tmpEventPriceAmount = _cursor.getString(_cursorIndexOfEventPriceAmount);
                }
                final String _tmpEventPriceUnit;
                if (_cursor.isNull(_cursorIndexOfEventPriceUnit)) {
                    _tmpEventPriceUnit = null;
                } else {
                    _tmpEventPriceUnit = _cursor.getString(_cursorIndexOfEventPriceUnit);
                }
                final String _tmpEventContractPointer;
                if (_cursor.isNull(_cursorIndexOfEventContractPointer)) {
                    _tmpEventContractPointer = null;
                } else {
                    _tmpEventContractPointer = _cursor.getString(_cursorIndexOfEventContractPointer);
                }
                final String _tmpEventAuthenticator;
                if (_cursor.isNull(_cursorIndexOfEventAuthenticator)) {
                    _tmpEventAuthenticator = null;
                } else {
                    _tmpEventAuthenticator = _cursor.getString(_cursorIndexOfEventAuthenticator);
                }
                final String _tmpEventDataDateFirstStamp;
                if (_cursor.isNull(_cursorIndexOfEventDataDateFirstStamp)) {
                    _tmpEventDataDateFirstStamp = null;
                } else {
                    _tmpEventDataDateFirstStamp = _cursor.getString(_cursorIndexOfEventDataDateFirstStamp);
                }
                final String _tmpEventDataTimeFirstStamp;
                if (_cursor.isNull(_cursorIndexOfEventDataTimeFirstStamp)) {
                    _tmpEventDataTimeFirstStamp = null;
                } else {
                    _tmpEventDataTimeFirstStamp = _cursor.getString(_cursorIndexOfEventDataTimeFirstStamp);
                }
                final String _tmpEventDataFirstLocation;
                if (_cursor.isNull(_cursorIndexOfEventDataFirstLocation)) {
                    _tmpEventDataFirstLocation = null;
                } else {
                    _tmpEventDataFirstLocation = _cursor.getString(_cursorIndexOfEventDataFirstLocation);
                }
                final String _tmpEventDateSimulation;
                if (_cursor.isNull(_cursorIndexOfEventDateSimulation)) {
                    _tmpEventDateSimulation = null;
                } else {
                    _tmpEventDateSimulation = _cursor.getString(_cursorIndexOfEventDateSimulation);
                }
                final String _tmpEventDataRouteDirection;
                if (_cursor.isNull(_cursorIndexOfEventDataRouteDirection)) {
                    _tmpEventDataRouteDirection = null;
                } else {
                    _tmpEventDataRouteDirection = _cursor.getString(_cursorIndexOfEventDataRouteDirection);
                }
                final Dump _tmpDump;
                // The same all-seven-NULL test as in the single-row reader decides whether this
                // row gets a Dump or null.
                if (!(_cursor.isNull(_cursorIndexOfDumpDumpId) && _cursor.isNull(_cursorIndexOfDumpServiceId) && _cursor.isNull(_cursorIndexOfDumpDumpDate) && _cursor.isNull(_cursorIndexOfDumpDumpType) && _cursor.isNull(_cursorIndexOfDumpCalypsoNumber) && _cursor.isNull(_cursorIndexOfDumpCardImage) && _cursor.isNull(_cursorIndexOfDumpCustomerId))) {
                    final String _tmpDumpId_1;
                    if (_cursor.isNull(_cursorIndexOfDumpDumpId)) {
                        _tmpDumpId_1 = null;
                    } else {
                        _tmpDumpId_1 = _cursor.getString(_cursorIndexOfDumpDumpId);
                    }
                    final int _tmpDumpServiceId;
                    // A NULL embeddedserviceId inside an otherwise present Dump reads as 0.
                    _tmpDumpServiceId = _cursor.getInt(_cursorIndexOfDumpServiceId);
                    final String _tmpDumpDate;
                    if (_cursor.isNull(_cursorIndexOfDumpDumpDate)) {
                        _tmpDumpDate = null;
                    } else {
                        _tmpDumpDate = _cursor.getString(_cursorIndexOfDumpDumpDate);
                    }
                    final int _tmpDumpType;
                    // A NULL embeddeddumpType inside an otherwise present Dump reads as 0.
                    _tmpDumpType = _cursor.getInt(_cursorIndexOfDumpDumpType);
                    final String _tmpDumpCalypsoNumber;
                    if (_cursor.isNull(_cursorIndexOfDumpCalypsoNumber)) {
                        _tmpDumpCalypsoNumber = null;
                    } else {
                        _tmpDumpCalypsoNumber = _cursor.getString(_cursorIndexOfDumpCalypsoNumber);
                    }
                    final ArrayList<FileData> _tmpDumpCardImage;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfDumpCardImage)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfDumpCardImage);
                    }
                    // The stored card image text, or null for a NULL column, is turned back into a
                    // list by the shared converter.
                    _tmpDumpCardImage = __dataBaseComplexFieldConverter.jsonToFileDataArray(_tmp_2);
                    final String _tmpDumpCustomerId;
                    if (_cursor.isNull(_cursorIndexOfDumpCustomerId)) {
                        _tmpDumpCustomerId = null;
                    } else {
                        _tmpDumpCustomerId = _cursor.getString(_cursorIndexOfDumpCustomerId);
                    }
                    // Constructor arguments follow the embedded column order, matching the
                    // single-row reader.
                    _tmpDump = new Dump(_tmpDumpId_1,_tmpDumpServiceId,_tmpDumpDate,_tmpDumpType,_tmpDumpCalypsoNumber,_tmpDumpCardImage,_tmpDumpCustomerId);
                } else {
                    _tmpDump = null;
                }
                // Each mapped row is stored at the current slot and _index moves on, so after the
                // loop _index equals the array length taken from getCount.
                _result[_index] = new Validation(_tmpValidationId,_tmpServiceId,_tmpValidationCreationDate,_tmpArchived,_tmpValidationType,_tmpTariffId,_tmpDumpId,_tmpCalypsoNumber,_tmpRawEventData,_tmpContractSerialNumber,_tmpContractValidityStartDate,_tmpContractValidityEndDate,_tmpCounterCount,_tmpQrCodeData,_tmpContractProvider,_tmpEventDateStamp,_tmpEventTimeStamp,_tmpEventNetworkId,_tmpEventCode,_tmpEventResult,_tmpEventServiceProvider,_tmpEventNotOkCounter,_tmpEventSerialNumber,_tmpEventDestination,_tmpEventLocationId,_tmpEventDevice,_tmpEventRouteNumber,_tmpEventRouteVariant,_tmpEventJourneyRun,_tmpEventVehicleId,_tmpEventLocationType,_tmpEventJourneyInterchanges,_tmpEventTotalJourneys,_tmpEventInterchangePassengers,_tmpEventJourneyDistance,_tmpEventPriceAmount,_tmpEventPriceUnit,_tmpEventContractPointer,_tmpEventAuthenticator,_tmpEventDataDateFirstStamp,_tmpEventDataTimeFirstStamp,_tmpEventDataFirstLocation,_tmpEventDateSimulation,_tmpEventDataRouteDirection,_tmpDump);
                _index ++;
            }
            return _result;
        } finally {
            // Cursor and pooled query are released even if mapping any row throws, in which case
            // the partly filled array is dropped.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports no converters that the database must supply from outside; the one converter this
     * class uses is created in its own field, so none needs to be registered for it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
