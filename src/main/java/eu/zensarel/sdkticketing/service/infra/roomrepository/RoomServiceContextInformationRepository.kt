/*
 * Wraps a ServiceContextInformationRepositoryInterface that may be null, so callers can store,
 * update, read and clear service context records without null checks. Each write runs inside
 * try/catch, logs any exception and returns normally, so the caller cannot tell that a write
 * failed. The two getters have no try/catch and let exceptions through. With a null interface
 * every write does nothing, the single lookup returns null and the list getter returns an empty
 * array.
 */
package eu.zensarel.sdkticketing.service.infra.roomrepository

import logging.log

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.service.domain.repositoryinterface.ServiceContextInformationRepositoryInterface
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation

@Keep
class RoomServiceContextInformationRepository(
    private val serviceContextInformationRepositoryInterface: ServiceContextInformationRepositoryInterface?,
){

    fun insert(serviceContextInformation: ServiceContextInformation) {
        try {
            serviceContextInformationRepositoryInterface?.insert(serviceContextInformation)
        } catch (ex: Exception) {
            log(ex)
        }
    }

    fun update(serviceContextInformation: ServiceContextInformation) {
        try {
            // A null serviceId is looked up as 0, so a record stored under id 0 would count as the
            // existing one.
            val serviceContextInformationToUpdate =
                serviceContextInformationRepositoryInterface?.getServiceContextInformationFor(
                    serviceContextInformation.serviceId ?: 0
                )
            // Only an existing record is updated, and an unknown id leaves storage unchanged. A
            // non-null result also proves the interface is non-null, which is why the next call
            // needs no safe call.
            if (serviceContextInformationToUpdate != null) {
                serviceContextInformationRepositoryInterface.update(serviceContextInformation)
            }
        } catch (ex: Exception) {
            log(ex)
        }
    }

    fun insertOrUpdateServiceContextInformationWith(serviceContextInformation: ServiceContextInformation) {
        try {
            val serviceContextInformationToUpdate =
                serviceContextInformationRepositoryInterface?.getServiceContextInformationFor(
                    serviceContextInformation.serviceId ?: 0
                )
            // This is the same existence check as update: a found record is updated, and otherwise
            // the object is inserted, including when a null serviceId finds no row under 0.
            if (serviceContextInformationToUpdate != null) {
                serviceContextInformationRepositoryInterface.update(
                    serviceContextInformation
                )
            } else {
                serviceContextInformationRepositoryInterface?.insert(
                    serviceContextInformation
                )
            }
        } catch (ex: Exception) {
            log(ex)
        }
    }

    fun insert(serviceContextInformations: List<ServiceContextInformation>) {
        try {
            // The list is spread into vararg form, and an empty list passes zero items.
            serviceContextInformationRepositoryInterface?.insert(
                *serviceContextInformations.toTypedArray()
            )
        } catch (ex: Exception) {
            log(ex)
        }
    }

    fun getServiceContextInformationFor(serviceId: Int): ServiceContextInformation? {
        return serviceContextInformationRepositoryInterface?.getServiceContextInformationFor(
            serviceId
        )
    }

    fun getServiceContextInformations(): Array<ServiceContextInformation> {
        // This local shadows the field and holds either the fetched array or null.
        val serviceContextInformationRepositoryInterface =
            serviceContextInformationRepositoryInterface?.getServiceContextInformations()
        return serviceContextInformationRepositoryInterface ?: emptyArray()
    }

    fun clear() {
        try {
            serviceContextInformationRepositoryInterface?.clear()
        } catch (ex: Exception) {
            log(ex)
        }
    }
}
