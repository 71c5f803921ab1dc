/*
 * Room's open delegate for a version 1 database that holds two tables, Validation and Dump. The
 * first open creates both tables and records the identity hash in Room's master table. Every later
 * open starts the invalidation tracker, so observers of either table learn of writes. The tracker,
 * clearAllTables and the CREATE statements must all name the same tables. The single DAO is built
 * on first use and bound to this database instance.
 */
package com.android.digimobee.hcemobeepass.usagemodule.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.android.digimobee.hcemobeepass.usagemodule.database.validation.repositoryinterface.ValidationRepositoryInterface
import com.android.digimobee.hcemobeepass.usagemodule.database.validation.repositoryinterface.ValidationRepositoryInterface_Impl
import kotlin.reflect.KClass

/**
 * What Room generates for AppDatabase (no annotation processor runs in this build): the tables of
 * Validation (with its dump embedded) and Dump, and the DAO implementation.
 */
class AppDatabase_Impl : AppDatabase() {

    /**
     * Built on the first validationDao() call and then reused, so every caller shares one DAO
     * bound to this database.
     */
    private val validationDao: Lazy<ValidationRepositoryInterface> = lazy { ValidationRepositoryInterface_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 with the same identity hash given twice; on open, Room compares the hash
        // stored in room_master_table with it and refuses a database whose stored hash differs.
        return object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // The columns prefixed "embedded" hold the validation's embedded dump; all of them
                // are nullable, so a validation may have no dump; validationId is the only key, so
                // inserting the same id again clashes.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Validation` (`validationId` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `validationCreationDate` TEXT NOT NULL, `archived` INTEGER NOT NULL, `validationType` TEXT NOT NULL, `tariffId` TEXT NOT NULL, `dumpId` TEXT, `calypsoNumber` TEXT, `rawEventData` TEXT NOT NULL, `contractSerialNumber` TEXT NOT NULL, `contractValidityStartDate` TEXT, `contractValidityEndDate` TEXT, `counterCount` INTEGER NOT NULL, `qrCodeData` TEXT NOT NULL, `contractProvider` TEXT NOT NULL, `eventDateStamp` TEXT, `eventTimeStamp` TEXT NOT NULL, `eventNetworkId` TEXT NOT NULL, `eventCode` TEXT NOT NULL, `eventResult` TEXT NOT NULL, `eventServiceProvider` TEXT NOT NULL, `eventNotOkCounter` TEXT NOT NULL, `eventSerialNumber` TEXT NOT NULL, `eventDestination` TEXT NOT NULL, `eventLocationId` TEXT NOT NULL, `eventDevice` TEXT NOT NULL, `eventRouteNumber` TEXT NOT NULL, `eventRouteVariant` TEXT NOT NULL, `eventJourneyRun` TEXT NOT NULL, `eventVehicleId` TEXT NOT NULL, `eventLocationType` TEXT NOT NULL, `eventJourneyInterchanges` TEXT NOT NULL, `eventTotalJourneys` TEXT NOT NULL, `eventInterchangePassengers` TEXT NOT NULL, `eventJourneyDistance` TEXT NOT NULL, `eventPriceAmount` TEXT NOT NULL, `eventPriceUnit` TEXT NOT NULL, `eventContractPointer` TEXT NOT NULL, `eventAuthenticator` TEXT NOT NULL, `eventDataDateFirstStamp` TEXT, `eventDataTimeFirstStamp` TEXT, `eventDataFirstLocation` TEXT NOT NULL, `eventDateSimulation` TEXT NOT NULL, `eventDataRouteDirection` TEXT NOT NULL, `embeddeddumpId` TEXT, `embeddedserviceId` INTEGER, `embeddedcalypsoNumber` TEXT, `embeddedcustomerId` TEXT, `embeddeddumpDate` TEXT, `embeddeddumpType` INTEGER, `embeddedcardImage` TEXT, PRIMARY KEY(`validationId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Dump` (`dumpId` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `calypsoNumber` TEXT, `customerId` TEXT, `dumpDate` TEXT, `dumpType` INTEGER NOT NULL, `cardImage` TEXT, PRIMARY KEY(`dumpId`))")
                // One row keyed by a fixed id; INSERT OR REPLACE rewrites that row instead of
                // adding another, so the table always holds a single hash.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            /**
             * Drops only the two entity tables; room_master_table stays.
             */
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `Validation`")
                connection.execSQL("DROP TABLE IF EXISTS `Dump`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Needed on every open, not only on creation; without it, observers of Validation
                // or Dump never hear of changes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            /**
             * Accepts any existing schema as valid without comparing its columns.
             */
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                return ValidationResult(true, null)
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Table names must match the CREATE TABLE statements exactly, or writes to a table go
        // unnoticed by observers.
        return InvalidationTracker(this, "Validation", "Dump")
    }

    override fun clearAllTables() {
        // Empties both tables, the same two the tracker watches.
        performClear(false, "Validation", "Dump")
    }

    /**
     * The DAO needs no type converter classes, so its list is empty.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        return mapOf(ValidationRepositoryInterface::class to emptyList())
    }

    /**
     * Hands out the lazily built DAO; repeated calls return the same object.
     */
    override fun validationDao(): ValidationRepositoryInterface = validationDao.value

    private companion object {
        /**
         * Written into room_master_table on creation; a schema change needs a new value here, or
         * existing databases keep the old tables.
         */
        const val IDENTITY_HASH = "hcemobeepass-validations-1"
    }
}
