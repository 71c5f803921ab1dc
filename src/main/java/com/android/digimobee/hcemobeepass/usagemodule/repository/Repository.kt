/*
 * Process-wide holder of the Room database and the validation repository built on it; callers
 * reach stored validations and dumps through getInstance. initWith must run first, because it
 * stores the application context that the database builder needs. Until then, every operation
 * quietly does nothing or returns null. The database and the repository are each built once and
 * then cached, and a failed build is retried on the next call.
 */
package com.android.digimobee.hcemobeepass.usagemodule.repository

import android.content.Context

import androidx.room.Room

import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Dump
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Validation
import com.android.digimobee.hcemobeepass.usagemodule.database.validation.roomrepository.RoomValidationRepository
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType
import com.android.minevel.hcemobeepass.usagemodule.extensions.toTreat
import com.android.digimobee.hcemobeepass.usagemodule.room.AppDatabase

import java.lang.ref.WeakReference

class Repository {

    companion object {
        private var contextReference: WeakReference<Context>? = null
        private var singletonInstance: Repository? = null

        fun initWith(context: Context) {
            // The application context lives as long as the process, so the weak reference does not
            // lose it and does not keep an activity alive.
            contextReference = WeakReference(context.applicationContext)
            // Builds the database and the repository now rather than on first use.
            getInstance().getAppDatabase()
            getInstance().getRoomValidationRepository()
        }

        fun getInstance(): Repository {
            if (singletonInstance == null) singletonInstance = Repository()
            return singletonInstance!!
        }
    }

    private var appDatabase: AppDatabase? = null
    private var roomValidationRepository: RoomValidationRepository? = null

    private fun getAppDatabase(): AppDatabase? {
        try {
            if (appDatabase == null) {
                val context = contextReference?.get()
                if (context != null) {
                    // Main-thread queries are allowed, so any caller thread works. A schema
                    // version change without a migration wipes and recreates the database, losing
                    // stored validations.
                    appDatabase = Room.databaseBuilder(
                        context,
                        AppDatabase::class.java,
                        "ROOM_SSE_DATABASE_NAME"
                    ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
                }
            }
        } catch (e: Exception) {
            // appDatabase stays null, so the next call tries to build it again.
            e.toTreat("getAppDatabase", ExceptionType.DATABASE)
        }
        return appDatabase
    }

    /**
     * Cached only once the dao exists, so a call made before the database exists is retried on
     * the next call.
     */
    private fun getRoomValidationRepository(): RoomValidationRepository? {
        if (roomValidationRepository == null) {
            val dao = getAppDatabase()?.validationDao()
            if (dao != null) roomValidationRepository = RoomValidationRepository(dao)
        }
        return roomValidationRepository
    }

    fun getLastValidation(serviceId: Int): Validation? {
        return getRoomValidationRepository()?.getLastValidationElementForServiceId(serviceId)
    }

    fun insertDump(dump: Dump) {
        getRoomValidationRepository()?.storeDump(dump)
    }

    fun updateValidationInDb(validation: Validation) {
        getRoomValidationRepository()?.update(validation)
    }

    fun insertValidation(validation: Validation) {
        getRoomValidationRepository()?.storeValidation(validation)
    }

    fun getValidationsAndDumpForArchive(archived: Boolean): Array<Validation>? {
        return getRoomValidationRepository()
            ?.getValidationsAndDumpForArchive(archived)
    }
}
