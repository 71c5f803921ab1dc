/*
 * Holds one validation event record and its JSON mapping for Gson. It combines a few bookkeeping
 * properties with many contract and event properties, and may hold a nested Dump. The properties
 * marked @Expose carry hyphenated JSON names, so a Gson instance set to honour @Expose writes only
 * those and leaves validationId, serviceId, validationCreationDate, archived and dumpId out of the
 * JSON. equals, hashCode and toString each go through every property, dump included, so a new
 * property must be added to all three or equal objects may hash differently.
 */
package app.dump

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Every property except validationId is a var and feeds hashCode, so changing one while the object
 * sits in a HashSet or is a HashMap key leaves it filed under its old hash and lookups then miss
 * it. validationId defaults to a fresh random UUID, so two objects built with defaults differ in
 * it and are not equal unless the same id is passed to both.
 */
class Validation
    @JvmOverloads
    constructor(
        @JvmField val validationId: String = UUID.randomUUID().toString(),
        @JvmField var serviceId: Int = 0,
        @JvmField var validationCreationDate: String = "",
        @JvmField var archived: Boolean = false,
        @Expose
        @SerializedName("validation-type")
        var validationType: String = "",
        @Expose
        @SerializedName("tariff-id")
        var tariffId: String = "",
        @JvmField var dumpId: String? = "",
        @Expose
        @SerializedName("calypso-number")
        var calypsoNumber: String? = "",
        @Expose
        @SerializedName("raw-event-data")
        var rawEventData: String = "",
        @Expose
        @SerializedName("contract-serial-number")
        var contractSerialNumber: String = "",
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
        var dump: Dump? = null,
    ) {
        // Compares all 45 properties with ==, which calls equals on each value and treats two
        // nulls as equal, so a null calypsoNumber on both sides matches. The dump comparison uses
        // whatever Dump.equals defines. The result depends on content only, not on whether both
        // references point to the same object.
        override fun equals(other: Any?): Boolean =
            if (other !is Validation) {
                // Covers null and every object that is not a Validation, so comparing with a Dump
                // or a String gives false instead of throwing.
                false
            } else {
                // The && chain stops at the first property that differs. The order of the checks
                // changes only how fast the method runs, never its result, and validationId comes
                // first because it usually separates records at once.
                validationId == other.validationId &&
                    serviceId == other.serviceId &&
                    validationCreationDate == other.validationCreationDate &&
                    archived == other.archived &&
                    validationType == other.validationType &&
                    tariffId == other.tariffId &&
                    dumpId == other.dumpId &&
                    calypsoNumber == other.calypsoNumber &&
                    rawEventData == other.rawEventData &&
                    contractSerialNumber == other.contractSerialNumber &&
                    contractValidityStartDate == other.contractValidityStartDate &&
                    contractValidityEndDate == other.contractValidityEndDate &&
                    counterCount == other.counterCount &&
                    qrCodeData == other.qrCodeData &&
                    contractProvider == other.contractProvider &&
                    eventDateStamp == other.eventDateStamp &&
                    eventTimeStamp == other.eventTimeStamp &&
                    eventNetworkId == other.eventNetworkId &&
                    eventCode == other.eventCode &&
                    eventResult == other.eventResult &&
                    eventServiceProvider == other.eventServiceProvider &&
                    eventNotOkCounter == other.eventNotOkCounter &&
                    eventSerialNumber == other.eventSerialNumber &&
                    eventDestination == other.eventDestination &&
                    eventLocationId == other.eventLocationId &&
                    eventDevice == other.eventDevice &&
                    eventRouteNumber == other.eventRouteNumber &&
                    eventRouteVariant == other.eventRouteVariant &&
                    eventJourneyRun == other.eventJourneyRun &&
                    eventVehicleId == other.eventVehicleId &&
                    eventLocationType == other.eventLocationType &&
                    eventJourneyInterchanges == other.eventJourneyInterchanges &&
                    eventTotalJourneys == other.eventTotalJourneys &&
                    eventInterchangePassengers == other.eventInterchangePassengers &&
                    eventJourneyDistance == other.eventJourneyDistance &&
                    eventPriceAmount == other.eventPriceAmount &&
                    eventPriceUnit == other.eventPriceUnit &&
                    eventContractPointer == other.eventContractPointer &&
                    eventAuthenticator == other.eventAuthenticator &&
                    eventDataDateFirstStamp == other.eventDataDateFirstStamp &&
                    eventDataTimeFirstStamp == other.eventDataTimeFirstStamp &&
                    eventDataFirstLocation == other.eventDataFirstLocation &&
                    eventDateSimulation == other.eventDateSimulation &&
                    eventDataRouteDirection == other.eventDataRouteDirection &&
                    dump == other.dump
            }

        // Folds each property's hash into result as result = 31 * result + h, in the same property
        // order as equals, so objects that are equal always get equal hashes. Int overflow wraps
        // around quietly, which is harmless for a hash.
        override fun hashCode(): Int {
            // Seeds the hash with the id. If two records shared an id and the next property,
            // serviceId = 5, then after the next line both hold 31 * id.hashCode() + 5.
            var result = validationId.hashCode()
            // An Int is its own hash, so serviceId is added as it is.
            result = 31 * result + serviceId
            result = 31 * result + validationCreationDate.hashCode()
            // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so archived still
            // shifts the result when it is false.
            result = 31 * result + archived.hashCode()
            result = 31 * result + validationType.hashCode()
            result = 31 * result + tariffId.hashCode()
            // A nullable property adds 0 when null, using the elvis operator, which avoids a
            // NullPointerException. The other nullable lines below follow the same pattern.
            result = 31 * result + (dumpId?.hashCode() ?: 0)
            result = 31 * result + (calypsoNumber?.hashCode() ?: 0)
            result = 31 * result + rawEventData.hashCode()
            result = 31 * result + contractSerialNumber.hashCode()
            result = 31 * result + (contractValidityStartDate?.hashCode() ?: 0)
            result = 31 * result + (contractValidityEndDate?.hashCode() ?: 0)
            // counterCount is an Int and is added directly, like serviceId.
            result = 31 * result + counterCount
            result = 31 * result + qrCodeData.hashCode()
            result = 31 * result + contractProvider.hashCode()
            // eventDateStamp is nullable, unlike eventTimeStamp on the next line, which is why
            // only this one of the pair needs the null guard.
            result = 31 * result + (eventDateStamp?.hashCode() ?: 0)
            result = 31 * result + eventTimeStamp.hashCode()
            result = 31 * result + eventNetworkId.hashCode()
            result = 31 * result + eventCode.hashCode()
            result = 31 * result + eventResult.hashCode()
            result = 31 * result + eventServiceProvider.hashCode()
            result = 31 * result + eventNotOkCounter.hashCode()
            result = 31 * result + eventSerialNumber.hashCode()
            result = 31 * result + eventDestination.hashCode()
            result = 31 * result + eventLocationId.hashCode()
            result = 31 * result + eventDevice.hashCode()
            result = 31 * result + eventRouteNumber.hashCode()
            result = 31 * result + eventRouteVariant.hashCode()
            result = 31 * result + eventJourneyRun.hashCode()
            result = 31 * result + eventVehicleId.hashCode()
            result = 31 * result + eventLocationType.hashCode()
            result = 31 * result + eventJourneyInterchanges.hashCode()
            result = 31 * result + eventTotalJourneys.hashCode()
            result = 31 * result + eventInterchangePassengers.hashCode()
            result = 31 * result + eventJourneyDistance.hashCode()
            result = 31 * result + eventPriceAmount.hashCode()
            result = 31 * result + eventPriceUnit.hashCode()
            result = 31 * result + eventContractPointer.hashCode()
            result = 31 * result + eventAuthenticator.hashCode()
            // Both first-stamp properties are nullable, so each gets the 0 fallback.
            result = 31 * result + (eventDataDateFirstStamp?.hashCode() ?: 0)
            result = 31 * result + (eventDataTimeFirstStamp?.hashCode() ?: 0)
            result = 31 * result + eventDataFirstLocation.hashCode()
            result = 31 * result + eventDateSimulation.hashCode()
            result = 31 * result + eventDataRouteDirection.hashCode()
            // The nested dump adds its own Dump.hashCode, or 0 when absent, which keeps this hash
            // in line with the dump == other.dump check in equals.
            result = 31 * result + (dump?.hashCode() ?: 0)
            // Holds the combination of all 45 properties. Its value depends on every property at
            // the time of the call, so it changes whenever any of them is reassigned.
            return result
        }

        // Builds a readable dump of every property in declaration order, for logging and
        // debugging. A null value prints as the text null, and the nested dump prints through its
        // own toString.
        override fun toString(): String {
            // Joins name=value pieces separated by a comma and a space inside one Validation(...)
            // wrapper. The last label is written Dump= with a capital D, so text searches of log
            // output must match that spelling.
            return "Validation(" +
                "validationId=$validationId, " +
                "serviceId=$serviceId, " +
                "validationCreationDate=$validationCreationDate, " +
                "archived=$archived, " +
                "validationType=$validationType, " +
                "tariffId=$tariffId, " +
                "dumpId=$dumpId, " +
                "calypsoNumber=$calypsoNumber, " +
                "rawEventData=$rawEventData, " +
                "contractSerialNumber=$contractSerialNumber, " +
                "contractValidityStartDate=$contractValidityStartDate, " +
                "contractValidityEndDate=$contractValidityEndDate, " +
                "counterCount=$counterCount, " +
                "qrCodeData=$qrCodeData, " +
                "contractProvider=$contractProvider, " +
                "eventDateStamp=$eventDateStamp, " +
                "eventTimeStamp=$eventTimeStamp, " +
                "eventNetworkId=$eventNetworkId, " +
                "eventCode=$eventCode, " +
                "eventResult=$eventResult, " +
                "eventServiceProvider=$eventServiceProvider, " +
                "eventNotOkCounter=$eventNotOkCounter, " +
                "eventSerialNumber=$eventSerialNumber, " +
                "eventDestination=$eventDestination, " +
                "eventLocationId=$eventLocationId, " +
                "eventDevice=$eventDevice, " +
                "eventRouteNumber=$eventRouteNumber, " +
                "eventRouteVariant=$eventRouteVariant, " +
                "eventJourneyRun=$eventJourneyRun, " +
                "eventVehicleId=$eventVehicleId, " +
                "eventLocationType=$eventLocationType, " +
                "eventJourneyInterchanges=$eventJourneyInterchanges, " +
                "eventTotalJourneys=$eventTotalJourneys, " +
                "eventInterchangePassengers=$eventInterchangePassengers, " +
                "eventJourneyDistance=$eventJourneyDistance, " +
                "eventPriceAmount=$eventPriceAmount, " +
                "eventPriceUnit=$eventPriceUnit, " +
                "eventContractPointer=$eventContractPointer, " +
                "eventAuthenticator=$eventAuthenticator, " +
                "eventDataDateFirstStamp=$eventDataDateFirstStamp, " +
                "eventDataTimeFirstStamp=$eventDataTimeFirstStamp, " +
                "eventDataFirstLocation=$eventDataFirstLocation, " +
                "eventDateSimulation=$eventDateSimulation, " +
                "eventDataRouteDirection=$eventDataRouteDirection, " +
                "Dump=$dump)"
        }
    }
