/*
 * Declares storage for validations and their dumps. Each is inserted on its own, and each is
 * deleted on its own by string id.
 */
package eu.zensarel.sdkticketing.validation.domain.repositoryinterface

import eu.zensarel.sdkticketing.validation.domain.entities.Dump
import eu.zensarel.sdkticketing.validation.domain.entities.Validation

/** Storage of the validations and their dumps that RoomValidationRepository uses. */
interface ValidationRepositoryInterface {
    fun insertValidation(validation: Validation)
    fun insertDump(dump: Dump)
    fun update(validation: Validation)
    fun deleteValidationFor(validationId: String)
    fun deleteDumpFor(dumpId: String)
    /**
     * Nullable, because a service may have no validation stored yet.
     */
    fun getLastValidationElementForServiceId(serviceId: Int): Validation?
    fun getValidationsAndDumpForArchive(archived: Boolean): Array<Validation>?
}
