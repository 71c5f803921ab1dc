/*
 * Declares tariff-information storage in which a tariff is identified by its tariff id together
 * with its service id.
 */
package eu.zensarel.sdkticketing.tariff.domain.repositoryinterface

import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo

/** Storage of the tariff information that RoomTariffRepository uses. */
interface TariffRepositoryInterface {
    /**
     * Unlike the service repositories, this insert takes exactly one element per call.
     */
    fun insert(element: TariffInfo)
    fun update(element: TariffInfo)
    fun getTariffInfoFor(tariffId: String, serviceId: String): TariffInfo?
    fun getAllTariffInfoFor(serviceId: String): Array<TariffInfo>
    fun clear()
}
