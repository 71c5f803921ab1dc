/*
 * Holds one ticket validation event as a mutable record that Gson converts to and from JSON. Event
 * fields are read and written under the hyphenated keys given by @SerializedName. The id, service,
 * creation date, archive flag and dumpId have no annotations, so they use their Kotlin names, or
 * are left out entirely if the Gson instance only accepts @Expose fields. Almost every value is
 * kept as text with an empty-string default, and the nested Dump stays null until it is set.
 */
package eu.zensarel.sdkticketing.validation.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.session.IdGenerator

@Keep
data class Validation (

    var validationId: String = IdGenerator.generateId(),

    var serviceId: Int = 0,

    var validationCreationDate: String = "",

    var archived: Boolean = false,

    @SerializedName("validation-type")
    @Expose
    var validationType: String = "",

    @SerializedName("tariff-id")
    @Expose
    var tariffId: String = "",

    var dumpId: String? = "",
    @SerializedName("calypso-number")
    @Expose
    var calypsoNumber: String? = "",

    @SerializedName("raw-event-data")
    @Expose
    var rawEventData: String = "",

    @SerializedName("contract-serial-number")
    @Expose
    var contractSerialNumber: String = "",

    @SerializedName("contract-validity-start-date")
    @Expose
    var contractValidityStartDate: String? = "",

    @SerializedName("contract-validity-end-date")
    @Expose
    var contractValidityEndDate: String? = "",

    @SerializedName("counter-count")
    @Expose
    var counterCount: Int = 0,

    @SerializedName("qr-code-data")
    @Expose
    var qrCodeData: String = "",

    @SerializedName("contract-provider-id")
    @Expose
    var contractProvider: String = "",

    @SerializedName("event-date-stamp")
    @Expose
    var eventDateStamp: String? = "",

    @SerializedName("event-time-stamp")
    @Expose
    var eventTimeStamp: String = "",

    @SerializedName("event-network-id")
    @Expose
    var eventNetworkId: String = "",

    @SerializedName("event-code")
    @Expose
    var eventCode: String = "",

    @SerializedName("event-result")
    @Expose
    var eventResult: String = "",

    @SerializedName("event-service-provider")
    @Expose
    var eventServiceProvider: String = "",

    @SerializedName("event-not-ok-counter")
    @Expose
    var eventNotOkCounter: String = "",

    @SerializedName("event-serial-number")
    @Expose
    var eventSerialNumber: String = "",

    @SerializedName("event-destination")
    @Expose
    var eventDestination: String = "",

    @SerializedName("event-location-id")
    @Expose
    var eventLocationId: String = "",

    @SerializedName("event-device")
    @Expose
    var eventDevice: String = "",

    @SerializedName("event-route-number")
    @Expose
    var eventRouteNumber: String = "",

    @SerializedName("event-route-variant")
    @Expose
    var eventRouteVariant: String = "",

    @SerializedName("event-journey-run")
    @Expose
    var eventJourneyRun: String = "",

    @SerializedName("event-vehicle-id")
    @Expose
    var eventVehicleId: String = "",

    @SerializedName("event-location-type")
    @Expose
    var eventLocationType: String = "",

    @SerializedName("event-journey-interchanges")
    @Expose
    var eventJourneyInterchanges: String = "",

    @SerializedName("event-total-journeys")
    @Expose
    var eventTotalJourneys: String = "",

    @SerializedName("event-interchange-passengers")
    @Expose
    var eventInterchangePassengers: String = "",

    @SerializedName("event-journey-distance")
    @Expose
    var eventJourneyDistance: String = "",

    @SerializedName("event-price-amount")
    @Expose
    var eventPriceAmount: String = "",

    @SerializedName("event-price-unit")
    @Expose
    var eventPriceUnit: String = "",

    @SerializedName("event-contract-pointer")
    @Expose
    var eventContractPointer: String = "",

    @SerializedName("event-authenticator")
    @Expose
    var eventAuthenticator: String = "",

    @SerializedName("event-data-date-first-stamp")
    @Expose
    var eventDataDateFirstStamp: String? = "",

    @SerializedName("event-data-time-first-stamp")
    @Expose
    var eventDataTimeFirstStamp: String? = "",

    @SerializedName("event-data-first-location")
    @Expose
    var eventDataFirstLocation: String = "",

    @SerializedName("event-data-simulation")
    @Expose
    var eventDateSimulation: String = "",

    @SerializedName("event-data-route-direction")
    @Expose
    var eventDataRouteDirection: String = "",

    @SerializedName("dump")
    @Expose
    var dump: Dump? = null
) {

}
