/*
 * Stores validations and dumps through an optional DAO. Store and update errors are logged rather
 * than thrown, and every call does nothing or returns null when the DAO is null. Each update is
 * followed by a sweep that deletes archived validations created more than an hour earlier,
 * removing each one's dump before the validation itself.
 */
package eu.zensarel.sdkticketing.validation.infra.roomrepository

import logging.ErrorLogger

import d4.DateParserHolder

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.validation.domain.entities.Dump
import eu.zensarel.sdkticketing.validation.domain.entities.Validation
import eu.zensarel.sdkticketing.validation.domain.repositoryinterface.ValidationRepositoryInterface

import java.util.Date

@Keep
class RoomValidationRepository(private val validationDatabaseDao: ValidationRepositoryInterface?) {
    /**
     * With 1 * 60 * 60 * 1000 = 3,600,000 ms, a validation created at 10:00 ends at 11:00 and any
     * sweep after 11:00 removes it. A validation whose date cannot be parsed is timed from now and
     * therefore kept.
     */
    private fun checkIfWeCanRemoveSomeOldValidations() {
        try {
            val validations= getValidationsAndDumpForArchive(true) ?: return
            if (validations.size == 0){
                return
            }

            var efficientValidations= mutableListOf<Validation>()

            for (validation in validations){

                val validationDate : Date? = try {
                    // The shared parser is used under a lock on DateParserHolder's class, so
                    // concurrent callers never parse at the same time.
                    synchronized(DateParserHolder::class.java){ DateParserHolder.parser.parse(validation.validationCreationDate) }
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                    null
                }

                val date =
                    validationDate?.time ?: Date().time
                val validationEnd = date + 1 * 60 * 60 * 1000
                val today = Date().time

                // The test is strictly less than, so a validation exactly one hour old survives
                // this sweep.
                if (validationEnd < today) {
                    efficientValidations.add(validation)
                }
            }
            if (efficientValidations.isEmpty())
                return
                for (validation in efficientValidations){
                    deleteValidationFor(validation)
                }


        }catch (e: Exception){
            ErrorLogger.logException(e)
        }
    }
    private fun deleteValidationFor(validation: Validation){
        try {
            // The dump delete has its own try, so a failure there still lets the validation row be
            // deleted.
            validation.dump?.dumpId?.let {
                try {
                    validationDatabaseDao?.deleteDumpFor(it)
                }catch (e: Exception){
                    ErrorLogger.logException(e)
                }
            }
            validationDatabaseDao?.deleteValidationFor(validation.validationId)
        }catch (e: Exception){
            ErrorLogger.logException(e)
        }
    }
    fun getLastValidationElementForServiceId(serviceId: Int): Validation? = validationDatabaseDao?.getLastValidationElementForServiceId(serviceId)
    fun getValidationsAndDumpForArchive(archived: Boolean): Array<Validation>? = validationDatabaseDao?.getValidationsAndDumpForArchive(archived)
    fun storeDump(dump: Dump){
        try {
            validationDatabaseDao?.insertDump(dump)
        }catch (t: Throwable){
            ErrorLogger.logThrowable(t)
        }
    }
    fun storeValidation(validation: Validation){
        try {
            validationDatabaseDao?.insertValidation(validation)
        }catch (t: Throwable){
            ErrorLogger.logThrowable(t)
        }
    }
    fun update(validation: Validation) {
        try {
            validationDatabaseDao?.update(validation)
            // The sweep runs only after updates, not after stores, and its own failures are logged
            // inside it.
            checkIfWeCanRemoveSomeOldValidations()
        }catch (e:Exception){
            ErrorLogger.logException(e)
        }
    }

}
