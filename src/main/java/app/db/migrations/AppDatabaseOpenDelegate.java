/*
 * Creates, checks and opens a six-table Room database at schema version 5. createAllTables runs
 * the table DDL and writes an identity hash into room_master_table. onValidateSchema rebuilds the
 * expected shape of each table column by column and compares it with what the live connection
 * reports. Room calls these hooks itself: onPreMigrate runs before migration steps, and onOpen
 * runs once the database is usable, handing the connection to the owning database. The six tables
 * in createAllTables, dropAllTables and onValidateSchema must stay in step, because a column
 * changed in one place only makes schema validation fail.
 */
package app.db.migrations;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import eu.zensarel.sdkticketing.shared.room.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;

/**
 * Final, and holds no state apart from the owning database, so one instance can serve every open
 * of that database.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {

    /**
     * Owning database object. It is read only in onOpen, where it receives the connection to start
     * change tracking.
     */
    public final AppDatabase_Impl database;

    /**
     * Takes the generated database that this delegate creates and validates tables for. The
     * superclass receives the schema version and the hashes it uses to detect schema changes.
     */
    public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
        // The version 5 and the first hash are what Room compares against the stored database on
        // open. The first hash must stay equal to the string that createAllTables inserts at id
        // 42, otherwise Room treats the stored schema as a different one.
        super(5, "2b92269ec62d5af8f410f20fa9fd92e0", "57000d957d5ecbc14945a65e72a5e270");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Validation is keyed by validationId. The columns prefixed "embedded" copy the seven Dump
        // columns but are all nullable. For example, Dump.dumpType is INTEGER NOT NULL while
        // embeddeddumpType is a plain INTEGER, so a Validation row can exist with no embedded dump
        // at all.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Validation` (`validationId` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `validationCreationDate` TEXT NOT NULL, `archived` INTEGER NOT NULL, `validationType` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `dumpId` TEXT, `calypsoNumber` TEXT, `rawEventData` TEXT NOT NULL, `contractSerialNumber` TEXT NOT NULL, `contractValidityStartDate` TEXT, `contractValidityEndDate` TEXT, `counterCount` INTEGER NOT NULL, `qrCodeData` TEXT NOT NULL, `contractProvider` TEXT NOT NULL, `eventDateStamp` TEXT, `eventTimeStamp` TEXT NOT NULL, `eventNetworkId` TEXT NOT NULL, `eventCode` TEXT NOT NULL, `eventResult` TEXT NOT NULL, `eventServiceProvider` TEXT NOT NULL, `eventNotOkCounter` TEXT NOT NULL, `eventSerialNumber` TEXT NOT NULL, `eventDestination` TEXT NOT NULL, `eventLocationId` TEXT NOT NULL, `eventDevice` TEXT NOT NULL, `eventRouteNumber` TEXT NOT NULL, `eventRouteVariant` TEXT NOT NULL, `eventJourneyRun` TEXT NOT NULL, `eventVehicleId` TEXT NOT NULL, `eventLocationType` TEXT NOT NULL, `eventJourneyInterchanges` TEXT NOT NULL, `eventTotalJourneys` TEXT NOT NULL, `eventInterchangePassengers` TEXT NOT NULL, `eventJourneyDistance` TEXT NOT NULL, `eventPriceAmount` TEXT NOT NULL, `eventPriceUnit` TEXT NOT NULL, `eventContractPointer` TEXT NOT NULL, `eventAuthenticator` TEXT NOT NULL, `eventDataDateFirstStamp` TEXT, `eventDataTimeFirstStamp` TEXT, `eventDataFirstLocation` TEXT NOT NULL, `eventDateSimulation` TEXT NOT NULL, `eventDataRouteDirection` TEXT NOT NULL, `embeddeddumpId` TEXT, `embeddedserviceId` INTEGER, `embeddedcalypsoNumber` TEXT, `embeddedcustomerId` TEXT, `embeddeddumpDate` TEXT, `embeddeddumpType` INTEGER, `embeddedcardImage` TEXT, PRIMARY KEY(`validationId`))");
        // Dump is keyed by dumpId. Only dumpId, serviceId and dumpType are required; the other
        // four columns may hold NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Dump` (`dumpId` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `calypsoNumber` TEXT, `customerId` TEXT, `dumpDate` TEXT, `dumpType` INTEGER NOT NULL, `cardImage` TEXT, PRIMARY KEY(`dumpId`))");
        // Service is keyed by serviceId, which is TEXT here. Validation, Dump and
        // ServiceContextInformation store serviceId as INTEGER instead, so any join across these
        // tables compares values of different declared types.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Service` (`serviceId` TEXT NOT NULL, `aid` TEXT, `serviceName` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `remoteCustomerReference` TEXT NOT NULL, `zensarelToken` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, PRIMARY KEY(`serviceId`))");
        // PurchaseHistory is keyed by transactionId. Its five money-like columns (price,
        // vatAmount, vatPercentage, discountedPrice, discountPrice) are REAL NOT NULL, and
        // couponCode is the only nullable column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PurchaseHistory` (`transactionId` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `appLogin` TEXT NOT NULL, `paymentMethod` TEXT NOT NULL, `state` INTEGER NOT NULL, `name` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `price` REAL NOT NULL, `vatAmount` REAL NOT NULL, `vatPercentage` REAL NOT NULL, `currency` TEXT NOT NULL, `type` INTEGER NOT NULL, `authorizationNumber` TEXT NOT NULL, `purchaseDate` TEXT NOT NULL, `startValidityDate` TEXT NOT NULL, `endValidityDate` TEXT NOT NULL, `couponCode` TEXT, `discountedPrice` REAL NOT NULL, `discountPrice` REAL NOT NULL, `certificate` INTEGER NOT NULL, `articleCode` TEXT NOT NULL, PRIMARY KEY(`transactionId`))");
        // TariffInfo is keyed by tariffInfoId. Only alert and articles may be NULL; every other
        // column must be supplied on insert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TariffInfo` (`tariffInfoId` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `alert` TEXT, `available` INTEGER NOT NULL, `certificate` INTEGER NOT NULL, `connectionDuration` INTEGER NOT NULL, `description` TEXT NOT NULL, `displayPriority` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `rebuildable` INTEGER NOT NULL, `tariffIsMultiOperator` INTEGER NOT NULL, `travelDuration` INTEGER NOT NULL, `type` INTEGER NOT NULL, `labelType` TEXT NOT NULL, `descriptionType` TEXT NOT NULL, `usageDuration` INTEGER NOT NULL, `tariffPaperId` INTEGER NOT NULL, `forbiddenLines` TEXT NOT NULL, `multiTraveler` INTEGER NOT NULL, `articles` TEXT, PRIMARY KEY(`tariffInfoId`))");
        // ServiceContextInformation declares its serviceId key without NOT NULL, so validation
        // expects notNull false for it. tariffList is the only column declared NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ServiceContextInformation` (`serviceId` INTEGER, `serviceDescription` TEXT, `termsAndConditionsUrl` TEXT, `faqUrl` TEXT, `serviceUrl` TEXT, `rgpdUrl` TEXT, `forgottenPasswordUrl` TEXT, `supportContact` TEXT, `tariffList` TEXT NOT NULL, `numOfflineValMax` INTEGER, `endOperationTime` TEXT, `antiPassbackDuration` INTEGER, PRIMARY KEY(`serviceId`))");
        // Bookkeeping table in which Room stores the identity hash of the schema that built the
        // file.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps exactly one row, so re-running creation
        // overwrites the hash instead of adding rows. The literal must match the constructor's
        // first hash.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b92269ec62d5af8f410f20fa9fd92e0')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Validation`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Dump`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Service`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PurchaseHistory`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TariffInfo`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ServiceContextInformation`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        int version = AppDatabase_Impl.version;
        // Passes the open connection to the owning database so it can start tracking table changes
        // and notify observers of this database.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Drops any FTS content-sync triggers first, so statements that rewrite tables during
        // migration do not fire triggers tied to the old layout.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // A LinkedHashMap keeps the columns in declaration order, which makes the Expected text in
        // a failure message list them the same way the DDL does.
        Map<String, TableInfo.Column> validation = new LinkedHashMap<>();
        // Constructor arguments are name, declared type, notNull, primary-key position, default
        // value, and a final argument that every column here sets to 1. A key position of 1 marks
        // the only column in PRIMARY KEY; every other column uses 0.
        validation.put("validationId", new TableInfo.Column("validationId", "TEXT", true, 1, null, 1));
        validation.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1));
        validation.put("validationCreationDate", new TableInfo.Column("validationCreationDate", "TEXT", true, 0, null, 1));
        validation.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, 1));
        validation.put("validationType", new TableInfo.Column("validationType", "TEXT", true, 0, null, 1));
        validation.put("tariffId", new TableInfo.Column("tariffId", "TEXT", true, 0, null, 1));
        validation.put("dumpId", new TableInfo.Column("dumpId", "TEXT", false, 0, null, 1));
        validation.put("calypsoNumber", new TableInfo.Column("calypsoNumber", "TEXT", false, 0, null, 1));
        validation.put("rawEventData", new TableInfo.Column("rawEventData", "TEXT", true, 0, null, 1));
        validation.put("contractSerialNumber", new TableInfo.Column("contractSerialNumber", "TEXT", true, 0, null, 1));
        validation.put("contractValidityStartDate", new TableInfo.Column("contractValidityStartDate", "TEXT", false, 0, null, 1));
        validation.put("contractValidityEndDate", new TableInfo.Column("contractValidityEndDate", "TEXT", false, 0, null, 1));
        validation.put("counterCount", new TableInfo.Column("counterCount", "INTEGER", true, 0, null, 1));
        validation.put("qrCodeData", new TableInfo.Column("qrCodeData", "TEXT", true, 0, null, 1));
        validation.put("contractProvider", new TableInfo.Column("contractProvider", "TEXT", true, 0, null, 1));
        validation.put("eventDateStamp", new TableInfo.Column("eventDateStamp", "TEXT", false, 0, null, 1));
        validation.put("eventTimeStamp", new TableInfo.Column("eventTimeStamp", "TEXT", true, 0, null, 1));
        validation.put("eventNetworkId", new TableInfo.Column("eventNetworkId", "TEXT", true, 0, null, 1));
        validation.put("eventCode", new TableInfo.Column("eventCode", "TEXT", true, 0, null, 1));
        validation.put("eventResult", new TableInfo.Column("eventResult", "TEXT", true, 0, null, 1));
        validation.put("eventServiceProvider", new TableInfo.Column("eventServiceProvider", "TEXT", true, 0, null, 1));
        validation.put("eventNotOkCounter", new TableInfo.Column("eventNotOkCounter", "TEXT", true, 0, null, 1));
        validation.put("eventSerialNumber", new TableInfo.Column("eventSerialNumber", "TEXT", true, 0, null, 1));
        validation.put("eventDestination", new TableInfo.Column("eventDestination", "TEXT", true, 0, null, 1));
        validation.put("eventLocationId", new TableInfo.Column("eventLocationId", "TEXT", true, 0, null, 1));
        validation.put("eventDevice", new TableInfo.Column("eventDevice", "TEXT", true, 0, null, 1));
        validation.put("eventRouteNumber", new TableInfo.Column("eventRouteNumber", "TEXT", true, 0, null, 1));
        validation.put("eventRouteVariant", new TableInfo.Column("eventRouteVariant", "TEXT", true, 0, null, 1));
        validation.put("eventJourneyRun", new TableInfo.Column("eventJourneyRun", "TEXT", true, 0, null, 1));
        validation.put("eventVehicleId", new TableInfo.Column("eventVehicleId", "TEXT", true, 0, null, 1));
        validation.put("eventLocationType", new TableInfo.Column("eventLocationType", "TEXT", true, 0, null, 1));
        validation.put("eventJourneyInterchanges", new TableInfo.Column("eventJourneyInterchanges", "TEXT", true, 0, null, 1));
        validation.put("eventTotalJourneys", new TableInfo.Column("eventTotalJourneys", "TEXT", true, 0, null, 1));
        validation.put("eventInterchangePassengers", new TableInfo.Column("eventInterchangePassengers", "TEXT", true, 0, null, 1));
        validation.put("eventJourneyDistance", new TableInfo.Column("eventJourneyDistance", "TEXT", true, 0, null, 1));
        validation.put("eventPriceAmount", new TableInfo.Column("eventPriceAmount", "TEXT", true, 0, null, 1));
        validation.put("eventPriceUnit", new TableInfo.Column("eventPriceUnit", "TEXT", true, 0, null, 1));
        validation.put("eventContractPointer", new TableInfo.Column("eventContractPointer", "TEXT", true, 0, null, 1));
        validation.put("eventAuthenticator", new TableInfo.Column("eventAuthenticator", "TEXT", true, 0, null, 1));
        validation.put("eventDataDateFirstStamp", new TableInfo.Column("eventDataDateFirstStamp", "TEXT", false, 0, null, 1));
        validation.put("eventDataTimeFirstStamp", new TableInfo.Column("eventDataTimeFirstStamp", "TEXT", false, 0, null, 1));
        validation.put("eventDataFirstLocation", new TableInfo.Column("eventDataFirstLocation", "TEXT", true, 0, null, 1));
        validation.put("eventDateSimulation", new TableInfo.Column("eventDateSimulation", "TEXT", true, 0, null, 1));
        validation.put("eventDataRouteDirection", new TableInfo.Column("eventDataRouteDirection", "TEXT", true, 0, null, 1));
        // From here on, the embedded copies of the Dump columns are all nullable, matching the
        // DDL, even where the same column in Dump is NOT NULL.
        validation.put("embeddeddumpId", new TableInfo.Column("embeddeddumpId", "TEXT", false, 0, null, 1));
        validation.put("embeddedserviceId", new TableInfo.Column("embeddedserviceId", "INTEGER", false, 0, null, 1));
        validation.put("embeddedcalypsoNumber", new TableInfo.Column("embeddedcalypsoNumber", "TEXT", false, 0, null, 1));
        validation.put("embeddedcustomerId", new TableInfo.Column("embeddedcustomerId", "TEXT", false, 0, null, 1));
        validation.put("embeddeddumpDate", new TableInfo.Column("embeddeddumpDate", "TEXT", false, 0, null, 1));
        validation.put("embeddeddumpType", new TableInfo.Column("embeddeddumpType", "INTEGER", false, 0, null, 1));
        validation.put("embeddedcardImage", new TableInfo.Column("embeddedcardImage", "TEXT", false, 0, null, 1));
        // Empty sets for foreign keys and indices, because the Validation DDL declares neither.
        // Adding an index or foreign key to the table without adding it here would break the
        // comparison.
        Set<TableInfo.ForeignKey> foreignKeys = new LinkedHashSet<>();
        Set<TableInfo.Index> indices = new LinkedHashSet<>();
        TableInfo expected = new TableInfo("Validation", validation, foreignKeys, indices);
        // Reads the live table's columns, foreign keys and indices from the connection, so the
        // check reflects the file on disk rather than the DDL strings above.
        TableInfo tableInfo = TableInfo.Companion.read(connection, "Validation");
        // Any difference in table name, columns or the sets above counts as a mismatch.
        if (!expected.equals(tableInfo)) {
            // The message names the table, then the entity class in parentheses, then the expected
            // and found descriptions on separate lines, which is where to look when a migration
            // leaves a column out.
            return new RoomOpenDelegate.ValidationResult(false, "Validation(eu.zensarel.sdkticketing.validation.domain.entities.Validation).\n Expected:\n" + expected + "\n Found:\n" + tableInfo);
        }
        // Same pattern for Dump. Its serviceId and dumpType are notNull true, unlike their
        // embedded copies in Validation.
        Map<String, TableInfo.Column> dump = new LinkedHashMap<>();
        dump.put("dumpId", new TableInfo.Column("dumpId", "TEXT", true, 1, null, 1));
        dump.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1));
        dump.put("calypsoNumber", new TableInfo.Column("calypsoNumber", "TEXT", false, 0, null, 1));
        dump.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, 1));
        dump.put("dumpDate", new TableInfo.Column("dumpDate", "TEXT", false, 0, null, 1));
        dump.put("dumpType", new TableInfo.Column("dumpType", "INTEGER", true, 0, null, 1));
        dump.put("cardImage", new TableInfo.Column("cardImage", "TEXT", false, 0, null, 1));
        Set<TableInfo.ForeignKey> foreignKeys2 = new LinkedHashSet<>();
        Set<TableInfo.Index> indices2 = new LinkedHashSet<>();
        TableInfo expected2 = new TableInfo("Dump", dump, foreignKeys2, indices2);
        TableInfo tableInfo2 = TableInfo.Companion.read(connection, "Dump");
        if (!expected2.equals(tableInfo2)) {
            return new RoomOpenDelegate.ValidationResult(false, "Dump(eu.zensarel.sdkticketing.validation.domain.entities.Dump).\n Expected:\n" + expected2 + "\n Found:\n" + tableInfo2);
        }
        // Service expects serviceId as TEXT with key position 1, matching its DDL rather than the
        // INTEGER serviceId of Dump and Validation.
        Map<String, TableInfo.Column> service = new LinkedHashMap<>();
        service.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 1, null, 1));
        service.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, 1));
        service.put("serviceName", new TableInfo.Column("serviceName", "TEXT", true, 0, null, 1));
        service.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, 1));
        service.put("remoteCustomerReference", new TableInfo.Column("remoteCustomerReference", "TEXT", true, 0, null, 1));
        service.put("zensarelToken", new TableInfo.Column("zensarelToken", "TEXT", true, 0, null, 1));
        service.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", true, 0, null, 1));
        Set<TableInfo.ForeignKey> foreignKeys3 = new LinkedHashSet<>();
        Set<TableInfo.Index> indices3 = new LinkedHashSet<>();
        TableInfo expected3 = new TableInfo("Service", service, foreignKeys3, indices3);
        TableInfo tableInfo3 = TableInfo.Companion.read(connection, "Service");
        if (!expected3.equals(tableInfo3)) {
            return new RoomOpenDelegate.ValidationResult(false, "Service(eu.zensarel.sdkticketing.service.domain.entities.Service).\n Expected:\n" + expected3 + "\n Found:\n" + tableInfo3);
        }
        // PurchaseHistory expects 23 columns, with REAL for the price and VAT fields and
        // couponCode as the only nullable one.
        Map<String, TableInfo.Column> purchaseHistory = new LinkedHashMap<>();
        purchaseHistory.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 1, null, 1));
        purchaseHistory.put("tariffId", new TableInfo.Column("tariffId", "TEXT", true, 0, null, 1));
        purchaseHistory.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, 1));
        purchaseHistory.put("appLogin", new TableInfo.Column("appLogin", "TEXT", true, 0, null, 1));
        purchaseHistory.put("paymentMethod", new TableInfo.Column("paymentMethod", "TEXT", true, 0, null, 1));
        purchaseHistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        purchaseHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        purchaseHistory.put("serviceName", new TableInfo.Column("serviceName", "TEXT", true, 0, null, 1));
        purchaseHistory.put("serviceProvider", new TableInfo.Column("serviceProvider", "TEXT", true, 0, null, 1));
        purchaseHistory.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        purchaseHistory.put("vatAmount", new TableInfo.Column("vatAmount", "REAL", true, 0, null, 1));
        purchaseHistory.put("vatPercentage", new TableInfo.Column("vatPercentage", "REAL", true, 0, null, 1));
        purchaseHistory.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
        purchaseHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        purchaseHistory.put("authorizationNumber", new TableInfo.Column("authorizationNumber", "TEXT", true, 0, null, 1));
        purchaseHistory.put("purchaseDate", new TableInfo.Column("purchaseDate", "TEXT", true, 0, null, 1));
        purchaseHistory.put("startValidityDate", new TableInfo.Column("startValidityDate", "TEXT", true, 0, null, 1));
        purchaseHistory.put("endValidityDate", new TableInfo.Column("endValidityDate", "TEXT", true, 0, null, 1));
        purchaseHistory.put("couponCode", new TableInfo.Column("couponCode", "TEXT", false, 0, null, 1));
        purchaseHistory.put("discountedPrice", new TableInfo.Column("discountedPrice", "REAL", true, 0, null, 1));
        purchaseHistory.put("discountPrice", new TableInfo.Column("discountPrice", "REAL", true, 0, null, 1));
        purchaseHistory.put("certificate", new TableInfo.Column("certificate", "INTEGER", true, 0, null, 1));
        purchaseHistory.put("articleCode", new TableInfo.Column("articleCode", "TEXT", true, 0, null, 1));
        Set<TableInfo.ForeignKey> foreignKeys4 = new LinkedHashSet<>();
        Set<TableInfo.Index> indices4 = new LinkedHashSet<>();
        TableInfo expected4 = new TableInfo("PurchaseHistory", purchaseHistory, foreignKeys4, indices4);
        TableInfo tableInfo4 = TableInfo.Companion.read(connection, "PurchaseHistory");
        if (!expected4.equals(tableInfo4)) {
            return new RoomOpenDelegate.ValidationResult(false, "PurchaseHistory(eu.zensarel.sdkticketing.purchasehistory.domain.entities.PurchaseHistory).\n Expected:\n" + expected4 + "\n Found:\n" + tableInfo4);
        }
        // TariffInfo expects 23 columns, with alert and articles as the only nullable ones.
        Map<String, TableInfo.Column> tariffInfo = new LinkedHashMap<>();
        tariffInfo.put("tariffInfoId", new TableInfo.Column("tariffInfoId", "TEXT", true, 1, null, 1));
        tariffInfo.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, 1));
        tariffInfo.put("tariffId", new TableInfo.Column("tariffId", "TEXT", true, 0, null, 1));
        tariffInfo.put("alert", new TableInfo.Column("alert", "TEXT", false, 0, null, 1));
        tariffInfo.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
        tariffInfo.put("certificate", new TableInfo.Column("certificate", "INTEGER", true, 0, null, 1));
        tariffInfo.put("connectionDuration", new TableInfo.Column("connectionDuration", "INTEGER", true, 0, null, 1));
        tariffInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        tariffInfo.put("displayPriority", new TableInfo.Column("displayPriority", "INTEGER", true, 0, null, 1));
        tariffInfo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        tariffInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        tariffInfo.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        tariffInfo.put("rebuildable", new TableInfo.Column("rebuildable", "INTEGER", true, 0, null, 1));
        tariffInfo.put("tariffIsMultiOperator", new TableInfo.Column("tariffIsMultiOperator", "INTEGER", true, 0, null, 1));
        tariffInfo.put("travelDuration", new TableInfo.Column("travelDuration", "INTEGER", true, 0, null, 1));
        tariffInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        tariffInfo.put("labelType", new TableInfo.Column("labelType", "TEXT", true, 0, null, 1));
        tariffInfo.put("descriptionType", new TableInfo.Column("descriptionType", "TEXT", true, 0, null, 1));
        tariffInfo.put("usageDuration", new TableInfo.Column("usageDuration", "INTEGER", true, 0, null, 1));
        tariffInfo.put("tariffPaperId", new TableInfo.Column("tariffPaperId", "INTEGER", true, 0, null, 1));
        tariffInfo.put("forbiddenLines", new TableInfo.Column("forbiddenLines", "TEXT", true, 0, null, 1));
        tariffInfo.put("multiTraveler", new TableInfo.Column("multiTraveler", "INTEGER", true, 0, null, 1));
        tariffInfo.put("articles", new TableInfo.Column("articles", "TEXT", false, 0, null, 1));
        Set<TableInfo.ForeignKey> foreignKeys5 = new LinkedHashSet<>();
        Set<TableInfo.Index> indices5 = new LinkedHashSet<>();
        TableInfo expected5 = new TableInfo("TariffInfo", tariffInfo, foreignKeys5, indices5);
        TableInfo tableInfo5 = TableInfo.Companion.read(connection, "TariffInfo");
        if (!expected5.equals(tableInfo5)) {
            return new RoomOpenDelegate.ValidationResult(false, "TariffInfo(eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo).\n Expected:\n" + expected5 + "\n Found:\n" + tableInfo5);
        }
        // ServiceContextInformation is the only table whose key column is expected as nullable
        // (notNull false), mirroring its DDL where serviceId has no NOT NULL.
        Map<String, TableInfo.Column> serviceContextInformation = new LinkedHashMap<>();
        serviceContextInformation.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", false, 1, null, 1));
        serviceContextInformation.put("serviceDescription", new TableInfo.Column("serviceDescription", "TEXT", false, 0, null, 1));
        serviceContextInformation.put("termsAndConditionsUrl", new TableInfo.Column("termsAndConditionsUrl", "TEXT", false, 0, null, 1));
        serviceContextInformation.put("faqUrl", new TableInfo.Column("faqUrl", "TEXT", false, 0, null, 1));
        serviceContextInformation.put("serviceUrl", new TableInfo.Column("serviceUrl", "TEXT", false, 0, null, 1));
        serviceContextInformation.put("rgpdUrl", new TableInfo.Column("rgpdUrl", "TEXT", false, 0, null, 1));
        serviceContextInformation.put("forgottenPasswordUrl", new TableInfo.Column("forgottenPasswordUrl", "TEXT", false, 0, null, 1));
        serviceContextInformation.put("supportContact", new TableInfo.Column("supportContact", "TEXT", false, 0, null, 1));
        serviceContextInformation.put("tariffList", new TableInfo.Column("tariffList", "TEXT", true, 0, null, 1));
        serviceContextInformation.put("numOfflineValMax", new TableInfo.Column("numOfflineValMax", "INTEGER", false, 0, null, 1));
        serviceContextInformation.put("endOperationTime", new TableInfo.Column("endOperationTime", "TEXT", false, 0, null, 1));
        serviceContextInformation.put("antiPassbackDuration", new TableInfo.Column("antiPassbackDuration", "INTEGER", false, 0, null, 1));
        Set<TableInfo.ForeignKey> foreignKeys6 = new LinkedHashSet<>();
        Set<TableInfo.Index> indices6 = new LinkedHashSet<>();
        TableInfo expected6 = new TableInfo("ServiceContextInformation", serviceContextInformation, foreignKeys6, indices6);
        TableInfo tableInfo6 = TableInfo.Companion.read(connection, "ServiceContextInformation");
        // The last table decides the result directly. A match yields success with a null message,
        // because every earlier table already passed; a mismatch yields the same failure format as
        // the checks above.
        return expected6.equals(tableInfo6) ? new RoomOpenDelegate.ValidationResult(true, null) : new RoomOpenDelegate.ValidationResult(false, "ServiceContextInformation(eu.zensarel.sdkticketing.types.services.ServiceContextInformation).\n Expected:\n" + expected6 + "\n Found:\n" + tableInfo6);
    }
}
