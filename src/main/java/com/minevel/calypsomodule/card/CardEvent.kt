/*
 * Holds one card event record as a mutable data class, with most fields kept as strings that
 * default to empty or null, plus first and last validation dates and an internal link to a card
 * contract.
 */
package com.minevel.calypsomodule.card

import androidx.annotation.Keep
import java.util.Date

/**
 * Because this is a data class, equals, hashCode, toString and copy use only the constructor
 * properties, not the properties declared in the body.
 */
@Keep
data class CardEvent (
    var eventDateStamp: String = "",
    var eventTimeStamp: String = "",
    var eventNetworkId: String? = null,
    var eventCodeTransportType: String = "",
    var eventCodeTransactionType: String = "",
    var eventResult: String? = null,
    var eventServiceProvider : String = "",
    var eventDestination: String? = null,
    var eventLocationId: String? = null,
    var eventRouteNumber : String = "",
    var eventJourneyRun: String? = null,
    var eventVehicleId: String? = null,
    var eventJourneyInterchanges: String? = null,
    var eventTotalJourneys: String? = null,
    var eventContractPointer: String = "",
    var eventDataDateFirstStamp: String? = null,
    var eventDataTimeFirstStamp: String? = null,
    var eventDataSimulation: String? = null,
    var eventDataTrip: String? = null,
    var eventDataRouteDirection: String? = null,

    //Extra stuff to hold information
    var firstValidationDate: Date? = null,
    var lastValidationDate: Date? = null,
    //Do not let this contract public
    internal var contract: CardContract? = null) {
    //Informations aides, never set here
    val hexaSizeOfEntity: Int = 0
    /**
     * As a body val set to 0 with no setter, this stays 0 for every instance.
     */
    val journalTransportIndexToUpdate: Int = 0
    //Fin Informations aides
    var mainBitmap: String = ""
    /**
     * Body properties are not copied, so copy() resets eventCode and mainBitmap to "".
     */
    var eventCode: String = ""
}
