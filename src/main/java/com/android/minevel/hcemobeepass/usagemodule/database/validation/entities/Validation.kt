/*
 * Holds one validation record, mostly event and contract fields, plus local bookkeeping values
 * such as id, service, creation date and archive flag, and an optional nested Dump. Gson maps each
 * annotated property to its hyphenated JSON key. When Gson is built to require @Expose, only the
 * exposed properties are read and written, so validationId, serviceId, validationCreationDate,
 * archived, dumpId and rawEventData are left out. rawEventData is one of them even though it has a
 * serialized name.
 */
package com.android.minevel.hcemobeepass.usagemodule.database.validation.entities

import com.android.minevel.hcemobeepass.usagemodule.extensions.createUniqueIdV4
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson can use. JSON keys that are missing then keep their defaults, including a fresh
 * createUniqueIdV4 value for validationId, while an explicit JSON null can still reach the
 * nullable String? fields and Dump. As a data class, equals, hashCode and copy cover every
 * property, validationId included. Two records with identical event data but different ids are
 * therefore unequal. copy() keeps the original id unless a new one is passed. Most values are kept
 * as strings, so nothing here parses or range-checks amounts, dates or counters; counterCount and
 * serviceId are the only integers.
 */
data class Validation(
    var validationId: String = createUniqueIdV4(),

    var serviceId: Int = 0,

    var validationCreationDate: String = "",

    var archived: Boolean = false,


    @Expose
    @SerializedName("validation-type")
    var validationType: String = "",

    @Expose
    @SerializedName("tariff-id")
    var tariffId: String = "",

    var dumpId: String? = "",

    @Expose
    @SerializedName("calypso-number")
    var calypsoNumber: String? = "",

    @SerializedName("raw-event-data")
    var rawEventData: String? = "",

    @Expose
    @SerializedName("contract-serial-number")
    var contractSerialNumber : String = "",

    @Expose
    @SerializedName("contract-validity-start-date")
    var contractValidityStartDate: String? = "",

    @Expose
    @SerializedName("contract-validity-end-date")
    var contractValidityEndDate: String? = "",

    @Expose
    @SerializedName("counter-count")
    var counterCount: Int = 0,

    @Expose
    @SerializedName("qr-code-data")
    var qrCodeData: String = "",

    @Expose
    @SerializedName("contract-provider-id")
    var contractProvider: String = "",

    @Expose
    @SerializedName("event-date-stamp")
    var eventDateStamp: String? = "",

    @Expose
    @SerializedName("event-time-stamp")
    var eventTimeStamp: String = "",

    @Expose
    @SerializedName("event-network-id")
    var eventNetworkId: String = "",

    @Expose
    @SerializedName("event-code")
    var eventCode: String = "",

    @Expose
    @SerializedName("event-result")
    var eventResult: String = "",

    @Expose
    @SerializedName("event-service-provider")
    var eventServiceProvider: String = "",

    @Expose
    @SerializedName("event-not-ok-counter")
    var eventNotOkCounter: String = "",

    @Expose
    @SerializedName("event-serial-number")
    var eventSerialNumber: String = "",

    @Expose
    @SerializedName("event-destination")
    var eventDestination: String = "",

    @Expose
    @SerializedName("event-location-id")
    var eventLocationId: String = "",

    @Expose
    @SerializedName("event-device")
    var eventDevice: String = "",

    @Expose
    @SerializedName("event-route-number")
    var eventRouteNumber: String = "",

    @Expose
    @SerializedName("event-route-variant")
    var eventRouteVariant: String = "",

    @Expose
    @SerializedName("event-journey-run")
    var eventJourneyRun: String = "",

    @Expose
    @SerializedName("event-vehicle-id")
    var eventVehicleId: String = "",

    @Expose
    @SerializedName("event-location-type")
    var eventLocationType: String = "",

    @Expose
    @SerializedName("event-journey-interchanges")
    var eventJourneyInterchanges: String = "",

    @Expose
    @SerializedName("event-total-journeys")
    var eventTotalJourneys: String = "",

    @Expose
    @SerializedName("event-interchange-passengers")
    var eventInterchangePassengers: String = "",

    @Expose
    @SerializedName("event-journey-distance")
    var eventJourneyDistance: String = "",

    @Expose
    @SerializedName("event-price-amount")
    var eventPriceAmount: String = "",

    @Expose
    @SerializedName("event-price-unit")
    var eventPriceUnit: String = "",

    @Expose
    @SerializedName("event-contract-pointer")
    var eventContractPointer: String = "",

    @Expose
    @SerializedName("event-authenticator")
    var eventAuthenticator: String = "",

    @Expose
    @SerializedName("event-data-date-first-stamp")
    var eventDataDateFirstStamp: String? = "",

    @Expose
    @SerializedName("event-data-time-first-stamp")
    var eventDataTimeFirstStamp: String? = "",

    @Expose
    @SerializedName("event-data-first-location")
    var eventDataFirstLocation: String = "",

    @Expose
    @SerializedName("event-data-simulation")
    var eventDateSimulation: String = "",

    @Expose
    @SerializedName("event-data-route-direction")
    var eventDataRouteDirection: String = "",

    @Expose
    @SerializedName("dump")
    var Dump: Dump? = null
)
