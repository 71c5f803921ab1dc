/*
 * Thin wrapper over the validation DAO that tolerates a null DAO, in which case every call does
 * nothing and reads return null. Only the two inserts catch failures: they report any Throwable to
 * toTreat as a database error and carry on. Reads, update and deleteAll let exceptions reach the
 * caller.
 */
package com.android.digimobee.hcemobeepass.usagemodule.database.validation.roomrepository

import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Dump
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Validation
import com.android.digimobee.hcemobeepass.usagemodule.database.validation.repositoryinterface.ValidationRepositoryInterface
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType
import com.android.minevel.hcemobeepass.usagemodule.extensions.toTreat

class RoomValidationRepository(private val validationDatabaseDao: ValidationRepositoryInterface?) {

    fun getLastValidationElementForServiceId(serviceId: Int): Validation? {
        return validationDatabaseDao?.getLastValidationElementForServiceId(serviceId)
    }

    fun getValidationsAndDumpForArchive(archived: Boolean): Array<Validation>? {
        return validationDatabaseDao?.getValidationsAndDumpForArchive(archived)
    }

    /**
     * A failed insert is reported and then dropped, so the caller cannot tell whether the dump was
     * stored.
     */
    fun storeDump(dump: Dump) {
        try {
            validationDatabaseDao?.insertDump(dump)
        } catch (e: Throwable) {
            e.toTreat("storeDump", ExceptionType.DATABASE)
        }
    }

    fun storeValidation(validation: Validation) {
        try {
            validationDatabaseDao?.insertValidation(validation)
        } catch (e: Throwable) {
            e.toTreat("storeValidation", ExceptionType.DATABASE)
        }
    }

    /**
     * Unlike the inserts, a failure here propagates to the caller.
     */
    fun update(validation: Validation) {
        validationDatabaseDao?.update(validation)
    }

    fun deleteAll() {
        validationDatabaseDao?.deleteAll()
    }
}
