/*
 * Declares the Room data-access methods for the ValidationModel table: inserting validations and
 * dumps, reading them back, updating one validation and clearing the table. Room generates the
 * implementation, which RoomValidationRepository wraps.
 */
package com.android.digimobee.hcemobeepass.usagemodule.database.validation.repositoryinterface

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Dump
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Validation

@Dao
interface ValidationRepositoryInterface {
    @Insert
    fun insertValidation(validation: Validation)

    @Insert
    fun insertDump(dump: Dump)

    @Transaction
    @Query("SELECT * FROM ValidationModel")
    fun getValidationsAndDumpForArchive(archived: Boolean): Array<Validation>

    /**
     * Returns the newest row by timestamp whose merchantId equals serviceId, or null when no row
     * matches.
     */
    @Query(
        "SELECT * FROM ValidationModel WHERE merchantId = :serviceId ORDER BY timestamp DESC LIMIT 1"
    )
    fun getLastValidationElementForServiceId(serviceId: Int): Validation?

    @Update
    fun update(validation: Validation)

    @Query("DELETE FROM ValidationModel")
    fun deleteAll()
}
