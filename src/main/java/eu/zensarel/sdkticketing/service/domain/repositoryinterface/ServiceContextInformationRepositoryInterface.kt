/*
 * Declares the storage contract for per-service context records, keyed by an integer service id.
 */
package eu.zensarel.sdkticketing.service.domain.repositoryinterface

import eu.zensarel.sdkticketing.types.services.ServiceContextInformation

/** Storage of the service context information that RoomServiceContextInformationRepository uses. */
interface ServiceContextInformationRepositoryInterface {
    /**
     * The vararg accepts any number of records in one call, including none.
     */
    fun insert(vararg serviceContextInformation: ServiceContextInformation)
    fun update(serviceContextInformation: ServiceContextInformation)
    /**
     * The nullable result means callers must handle a service that has no stored record.
     */
    fun getServiceContextInformationFor(serviceId: Int): ServiceContextInformation?
    fun getServiceContextInformations(): Array<ServiceContextInformation>
    fun clear()
}
