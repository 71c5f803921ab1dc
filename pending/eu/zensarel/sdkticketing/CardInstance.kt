/*
 * Abstract base for card-specific readers: subclasses read the card (event log, contracts,
 * counters, tariff lists), and this class turns that data into a stored and pushed Validation.
 * userPushValidation starts a worker thread and takes the companion sharedLock. It skips an event
 * already stored or an all-zero event, then calls createAndFillValidationObjectFor. That method
 * reads the in-use tariff and the loaded tariff list, copies values whose labels match the
 * ADDITIONAL_INFO_* keys, and attaches a Dump. The worker then stores the dump and the validation,
 * processes the dump, and pushes every unarchived validation to the gateway.
 */
package eu.zensarel.sdkticketing

import android.content.Context

import androidx.annotation.Keep

import calypso.CalypsoHelper

import com.bumptech.glide.e_2

import common.SdkUtils

import credentials.CredentialsProvider

import dateconversion.DateConverter

import dateformat.DateFormatter

import eu.zensarel.sdkticketing.shared.defaultLocale
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.isSuccessful
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.InfoElementListReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.LoadedTariffListReturnedData
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE
import eu.zensarel.sdkticketing.validation.domain.entities.Dump
import eu.zensarel.sdkticketing.validation.domain.entities.Validation
import eu.zensarel.sdkticketing.validation.domain.entities.ValidationKind

import gateway.GatewayOptions

import logging.logDebug

import repositories.StoreProvider

import setup.SdkSetup

import ticketing.TariffType
import ticketing.ZonePeage

import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Semaphore

@Keep abstract class CardInstance {

    @JvmField var ADDITIONAL_INFO_EVENT_CONTRACT_POINTER: String = "eventContractPointer"
    @JvmField var ADDITIONAL_INFO_CONTRACT_SERIAL_NUMBER: String = "contractSerialNumber"
    @JvmField var ADDITIONAL_INFO_CONTRACT_VALIDITY_START_DATE: String = "contractValidityStartDate"
    @JvmField var ADDITIONAL_INFO_CONTRACT_VALIDITY_END_DATE: String = "contractValidityEndDate"
    @JvmField var ADDITIONAL_INFO_CONTRACT_VALIDITY_END_DATE_AND_TIME_IN_MS: String = "contractValidityEndDateAndTimeInMs"
    @JvmField var ADDITIONAL_INFO_CONTRACT_VALIDITY_END_DATE_AND_TIME_IN_MS_FOR_IN_USE_TARIFF_VERIFICATION: String = "contractValidityEndDateAndTimeInMsForInUseTariffVerification"
    @JvmField var ADDITIONAL_INFO_COUNTER_REMAINING_TICKETS: String = "remaining_tickets"
    @JvmField var ADDITIONAL_INFO_CONTRACT_PROVIDER: String = "contractProvider"
    @JvmField var ADDITIONAL_INFO_CONTRACT_TYPE: String = "contract_type"

    /**
     * These event keys are matched only against inUseTariff.additionalInfo in
     * createAndFillValidationObjectFor. The contract keys above are matched against the
     * tariffInformationList of the chosen LoadedTariff.
     */
    @JvmField var ADDITIONAL_INFO_EVENT_DATE_STAMP: String = "eventDateStamp"
    @JvmField var ADDITIONAL_INFO_EVENT_TIME_STAMP: String = "eventTimeStamp"
    @JvmField var ADDITIONAL_INFO_EVENT_CODE: String = "eventCode"
    @JvmField var ADDITIONAL_INFO_EVENT_RESULT: String = "eventCode_RESULT"
    @JvmField var ADDITIONAL_INFO_EVENT_SERVICE_PROVIDER: String = "eventServiceProvider"
    @JvmField var ADDITIONAL_INFO_EVENT_LOCATION_ID: String = "eventLocationID"
    @JvmField var ADDITIONAL_INFO_EVENT_ROUTE_NUMBER: String = "eventRouteNumber"
    @JvmField var ADDITIONAL_INFO_EVENT_VEHICULE_ID: String = "eventVehicleId"
    @JvmField var ADDITIONAL_INFO_EVENT_JOURNEY_INTERCHANGE: String = "eventJourneyInterChanges"
    @JvmField var ADDITIONAL_INFO_EVENT_TOTAL_JOURNEYS: String = "eventTotalJourneys"
    @JvmField var ADDITIONAL_INFO_EVENT_DATA_DATE_FIRST_STAMP: String = "eventDataDateFirstStamp"
    @JvmField var ADDITIONAL_INFO_EVENT_DATA_TIME_FIRST_STAMP: String = "eventDataTimeFirstStamp"
    @JvmField var ADDITIONAL_INFO_EVENT_DATA_SIMULATION: String = "eventDataSimulation"
    @JvmField var ADDITIONAL_INFO_EVENT_DATA_ROUTE_DIRECTION: String = "eventDataRouteDirection"

    @JvmField var ADDITIONAL_INFO_DIRECTION: String = "direction"
    @JvmField var ADDITIONAL_INFO_MAIN_BITMAP: String = "mainBitmap"
    @JvmField var ADDITIONAL_INFO_EVENT_CODE_MODE: String = "eventCode_MODE"
    @JvmField var ADDITIONAL_INFO_EVENT_CODE_TYPE: String = "eventCode_TYPE"
    @JvmField var ADDITIONAL_INFO_AFFICHAGE_ZONE_PEAGE: String = "affichageZonePeage"
    @JvmField var ADDITIONAL_INFO_LINE_ID: String = "line_ID"
    @JvmField var ADDITIONAL_INFO_EVENT_JOURNEY_RUN: String = "eventJourneyRun"
    @JvmField var ADDITIONAL_INFO_PRIORITY_CONTRACT: String = "priority_contract"

    @JvmField var ADDITIONAL_INFO_CONTRACT_TARIFF: String = "contractTariff"
    @JvmField var ADDITIONAL_INFO_CONTRACT_STATUS: String = "contractStatus"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_SALE_DATE: String = "contractDataSaleDate"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_SALE_DEVICE: String = "contractDataSaleDevice"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_SALE_AGENT: String = "contractDataSaleAgent"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_PASSENGER_TOTAL: String = "contractDataPassengerTotal"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_SOLD_X: String = "contractDataSoldX"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_DEBIT_SOLD_X: String = "contractDataDebitSoldX"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_PAY_METHOD: String = "contractDataPayMethod"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_PRICE_AMOUNT: String = "contractDataPriceAmount"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_RECEIPT_DELIVERED: String = "contractDataReceiptDelivered"
    @JvmField var ADDITIONAL_INFO_COUNTER: String = "counter"
    @JvmField var ADDITIONAL_INFO_CONTRACT_VALIDITY_START_TIME: String = "contractValidityStartTime"
    @JvmField var ADDITIONAL_INFO_CONTRACT_VALIDITY_END_TIME: String = "contractValidityEndTime"
    @JvmField var ADDITIONAL_INFO_CONTRACT_DATA_END_INHIBITION_DATE: String = "contractDataEndInhibitionDate"
    @JvmField var ADDITIONAL_INFO_CONTRACT_VALIDITY_JOURNEYS: String = "contractValidityJourneys"


    @JvmField var ENV_APPLICATION_VERSION_NUMBER: String = "envApplicationVersionNumber"
    @JvmField var BITMAP_ENV: String = "bitmapEnv"
    @JvmField var ENV_NETWORK_ID: String = "envNetWorkID"
    @JvmField var ENV_APPLICATION_ISSUER_ID: String = "envApplicationIssuerId"
    @JvmField var ENV_APPLICATION_VALIDITY_END_DATE: String = "envApplicationValidityEndDate"

    @JvmField var HOLDER_BIRTHDATE: String = "holderBirthDate"
    @JvmField var HOLDER_PROFILE_BITMAP: String = "holderProfileBitmap"
    @JvmField var NB_STATUS: String = "nbStatus"
    @JvmField var HOLDER_DATA_BITMAP: String = "holderDataBitmap"
    @JvmField var HOLDER_DATA_CARD_STATUS: String = "holderDataCardStatus"
    @JvmField var HOLDER_DATA_COMMERCIAL_ID: String = "holderDataCommercialID"
    @JvmField var HOLDER_PROFILE_NUMBER: String = "holderProfileNumber"
    @JvmField var HOLDER_PROFILE_DATE: String = "holderProfileDate"
    @JvmField var HOLDER_DATA_RESIDENCE: String = "holderDataResidence"
    @JvmField var HOLDER_PROFILE_NUMBER_1: String = "holderProfileNumber_1"
    @JvmField var HOLDER_PROFILE_DATE_1: String = "holderProfileDate_1"
    @JvmField var HOLDER_PROFILE_NUMBER_2: String = "holderProfileNumber_1"
    @JvmField var HOLDER_PROFILE_DATE_2: String = "holderProfileDate_1"


    /**
     * Passed to createAndFillDumpObjectWithDataFor when a validation is built. userPushValidation
     * takes its own context parameter but builds the dump with this one.
     */
    var context: Context

    constructor(context: Context) {
        this.context = context
    }

    abstract fun registerAIDByApplication()

    companion object {
        // This semaphore lives in the companion, so it is shared by every CardInstance. It has one
        // permit, so only one userPushValidation run at a time does the check, store and push
        // work. Being a public var, code outside this class can also acquire it.
        var sharedLock = Semaphore(1)
        private var getDumpSharedLock = Semaphore(1)
    }

    abstract fun getHolderInformation(serviceId: String): InfoElementListReturnedData

    abstract fun getTemplateFormByServiceId(serviceId: String, certificate: Boolean): InputStream

    abstract fun getEventLogRecordNumber(): Int

    abstract fun getCounterRecordNumber(): Int

    abstract fun getCounter(serviceId: String, index: Int): String

    abstract fun getContractRecordNumber(): Int

    abstract fun getContractRecord(serviceId: String, index: Int): String

    /**
     * createAndFillValidationObjectFor passes only serviceId here, so every APDU argument is null
     * and calledFromValidation is false.
     */
    abstract fun getInUseTariffInfo(contractListApdu: String? = null, contractRecordsApdu: ArrayList<String>? = null, counterRecordApdu: ArrayList<String>? = null, serviceId: String, firstEventLogRapdu: String? = null, calledFromValidation: Boolean = false): InUseTariffInfoReturnedData

    abstract fun getInspectionInfo(serviceId: String, language: String): InUseTariffInfoReturnedData

    /**
     * userPushValidation and createAndFillValidationObjectFor always pass index 0. The result is
     * stored as rawEventData and later compared to decide whether an event was already recorded;
     * null is treated as an empty string.
     */
    abstract fun getEventLogAPDU(serviceId: String, index: Int): String?

    abstract fun getReadRecordFirstPartCommand(): String

    abstract fun getContractListLid(): String

    abstract fun getEnvHolderLid(): String

    abstract fun getContractFileExecuteAPDUString(index: Int): String

    abstract fun getTypeByTariffID(tariffId: String): TariffType?

    abstract fun getZonePeageArrayList(): ArrayList<ZonePeage>?

    fun getZonePeageByIds(eventCodeId: Int?, eventRouteNumber: Int?, eventLocationId: Int?): ZonePeage? {
        // Fields are compared with == on nullable Ints, so a null id only matches a zone whose
        // field is also null. When nothing matches, the new zone's third argument is
        // eventRouteNumber.toString(): 12 gives "12", and null gives "null". The list getter is
        // called once for the null check and again for the loop.
        try {
            // the last matching zone wins; without a match a default zone is built
            var temp: ZonePeage? = null
            if (getZonePeageArrayList() != null) {
                for (x in getZonePeageArrayList()!!) {
                    if (x.eventCodeId == eventCodeId && x.eventRouteNumber == eventRouteNumber && x.eventLocationId == eventLocationId) {
                        temp = x
                    }
                }
                return temp ?: ZonePeage(eventCodeId, eventRouteNumber, eventRouteNumber.toString(), eventLocationId, "")
            }
            return temp ?: ZonePeage(eventCodeId, eventRouteNumber, eventRouteNumber.toString(), eventLocationId, "")
        }catch (e:Exception){ SdkUtils.logException(e) }
        // Reached only when an exception was thrown and logged. Otherwise a ZonePeage is always
        // returned.
        return null
    }

    /**
     * createAndFillValidationObjectFor calls this with methodCalledToFillValidationDumpData = true
     * and no pre-read APDUs.
     */
    abstract fun getLoadedTariffList(serviceId: String, methodCalledToFillValidationDumpData: Boolean, contractListApdu: String? = null, contractRecordsApdu: ArrayList<String>? = null, counterRecordApdu: ArrayList<String>? = null): LoadedTariffListReturnedData

    /**
     * Lowercases with the default locale, then uppercases the first letter after each word
     * boundary. Only whitespace, '.' and '\'' count as boundaries, so "SAINT-JEAN d'ARC" becomes
     * "Saint-jean D'Arc". Other non-letters do not reset the flag and are skipped while a letter
     * is awaited, so "1ST" becomes "1St".
     */
    fun capitalize(string: String): String {
        val str = string.lowercase(Locale.getDefault())
        val chars = str.toCharArray()
        var found = false
        for (i in chars.indices) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i])
                found = true
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') {
                found = false
            }
        }
        return String(chars)
    }

    /**
     * Builds the dump through SdkUtils.createDump, keyed by serviceId as a string, and stamps it
     * with the code of dumpType. Any exception is logged and gives null, which leaves the caller's
     * validation without a dump.
     */
    fun createAndFillDumpObjectWithDataFor(serviceId: Int, dumpType:DUMP_TYPE, context: Context?):Dump? {
        return try {
            val dump = SdkUtils.createDump(
                    context,
                    serviceId.toString()
            )
            dump.dumpType = dumpType.code
            dump
        }catch (e:Exception){
            SdkUtils.logException(e)
            null
        }
    }

    /**
     * Returns null if any uncaught step throws. Examples are a non-numeric serviceId, a
     * non-numeric remaining-tickets value, or a non-numeric non-empty event result. Only the date
     * conversions have their own try blocks.
     */
    fun createAndFillValidationObjectFor(serviceId: String): Validation? {
        try {
            "CAFVOF - PASSED THIS ONE ".logDebug()
            var validation = Validation()
            validation?.serviceId = serviceId?.toInt()!!
            val dateFormatValidationCreationDate = SimpleDateFormat("yyyy-MM-dd", defaultLocale)
            dateFormatValidationCreationDate.timeZone = TimeZone.getTimeZone("UTC")
            // The creation date comes from DateFormatter.format applied to the current time.
            validation.validationCreationDate = DateFormatter.format(Date())

            // Each of these reads goes back to the subclass, and none reuses APDUs read earlier in
            // userPushValidation.
            var inUseTariffInfo = getInUseTariffInfo(serviceId = serviceId)
            val loadedTariffList = getLoadedTariffList(serviceId = serviceId, methodCalledToFillValidationDumpData = true)

            // With no in-use tariff, the id is an empty string.
            validation.tariffId = inUseTariffInfo?.inUseTariff?.tariff?.id ?: ""
            validation.calypsoNumber = CalypsoHelper.getCalypsoNumber(serviceId)
            // The first event log record is the key userPushValidation uses to spot a duplicate
            // validation.
            validation.rawEventData = getEventLogAPDU(serviceId, 0) ?: ""
            ("CAFVOF - PASSED SET RAW EVENT DATA WITH " + getEventLogAPDU(serviceId, 0)).logDebug()

            var loadedTariff: LoadedTariff? = null
            // The loop does not break, so if several loaded tariffs share the in-use id, the last
            // one supplies the contract fields.
            for (tariff in loadedTariffList.loadedTariffList) {
                if (tariff.tariff?.id == validation.tariffId) {
                    ("CAFVOF - IN IF TARIFF ID EQUALS " + validation.tariffId).logDebug()
                    loadedTariff = tariff
                }
            }

            // These stay empty when the matching label is absent, and the conversions below are
            // then skipped.
            var contractStartDate = String()
            var contractEndDate = String()

            if (loadedTariff != null) {
                for (tariffInformation in loadedTariff!!.tariffInformationList) {
                    when {
                        // A label that matches none of these keys is ignored. If a label repeats,
                        // the later value overwrites the earlier one.
                        tariffInformation.label == ADDITIONAL_INFO_CONTRACT_SERIAL_NUMBER -> {
                            validation.contractSerialNumber = tariffInformation.value
                        }
                        tariffInformation.label == ADDITIONAL_INFO_CONTRACT_VALIDITY_START_DATE -> {
                            contractStartDate = tariffInformation.value
                        }
                        tariffInformation.label == ADDITIONAL_INFO_CONTRACT_VALIDITY_END_DATE -> {
                            contractEndDate = tariffInformation.value
                        }
                        tariffInformation.label == ADDITIONAL_INFO_COUNTER_REMAINING_TICKETS -> {
                            // toInt throws on a non-numeric value. The outer catch then makes the
                            // whole method return null, and nothing is stored.
                            validation.counterCount  = tariffInformation.value.toInt()
                        }
                        tariffInformation.label == ADDITIONAL_INFO_CONTRACT_PROVIDER -> {
                            validation.contractProvider = tariffInformation.value
                        }
                    }
                }
            }

            // Each date has its own try, so a value not in the yyyy-MM-dd'T'HH:mm:ss'Z' form only
            // loses that field. A good value is rewritten as day/month/two-digit year.
            try {
                if(contractStartDate != "")
                    validation.contractValidityStartDate = DateConverter.convert(contractStartDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yy")
            } catch (e: Exception) {
                SdkUtils.logException(e)
            }

            try {
                if(contractEndDate != "")
                    validation.contractValidityEndDate = DateConverter.convert(contractEndDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yy")
            } catch (e: Exception) {
                SdkUtils.logException(e)
            }

            // Dates are kept in locals and converted after the loop. The time of the first stamp
            // is nullable because it is stored only when non-empty.
            var eventDateStampFromDb:String = ""
            var eventTimeStampFromDb:String = ""
            var eventDataDateFirstStampFromDb: String = ""
            var eventDataTimeFirstStampFromDb: String? = ""

            // If the in-use tariff or its additionalInfo is null, every event field keeps the
            // Validation default.
            inUseTariffInfo.inUseTariff?.additionalInfo?.forEach { field ->
                when{
                    field.label == ADDITIONAL_INFO_EVENT_DATE_STAMP -> {
                        eventDateStampFromDb = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_TIME_STAMP -> {
                        // The converted time is written straight to the validation. Unlike the
                        // dates, it is not checked for emptiness.
                        eventTimeStampFromDb = e_2.t(field.value)
                        validation.eventTimeStamp = eventTimeStampFromDb
                    }
                    field.label == ADDITIONAL_INFO_EVENT_CODE -> {
                        validation.eventCode = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_RESULT -> {
                        validation.eventResult = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_SERVICE_PROVIDER -> {
                        validation.eventServiceProvider = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_LOCATION_ID -> {
                        validation.eventLocationId = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_ROUTE_NUMBER -> {
                        validation.eventRouteNumber = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_VEHICULE_ID -> {
                        validation.eventVehicleId = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_JOURNEY_INTERCHANGE -> {
                        validation.eventJourneyInterchanges = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_TOTAL_JOURNEYS -> {
                        validation.eventTotalJourneys = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_CONTRACT_POINTER -> {
                        validation.eventContractPointer = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_DATA_DATE_FIRST_STAMP -> {
                        eventDataDateFirstStampFromDb = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_DATA_TIME_FIRST_STAMP -> {
                        eventDataTimeFirstStampFromDb = e_2.t(field.value)
                    }
                    field.label == ADDITIONAL_INFO_EVENT_DATA_SIMULATION -> {
                        validation.eventDateSimulation = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_DATA_ROUTE_DIRECTION -> {
                        validation.eventDataRouteDirection = field.value
                    }
                    field.label == ADDITIONAL_INFO_EVENT_JOURNEY_RUN -> {
                        validation.eventJourneyRun = field.value
                    }
                }
            }

            // Converted from yyyy-MM-dd to dd/MM/yy. On failure the error is logged and
            // eventDateStamp keeps its default.
            if (eventDateStampFromDb != "")
                try {
                    validation.eventDateStamp = DateConverter.convert(eventDateStampFromDb,"yyyy-MM-dd","dd/MM/yy")
                } catch (e: Exception) {
                    SdkUtils.logException(e)
                }

            try {
                if (eventDataDateFirstStampFromDb != "") validation.eventDataDateFirstStamp = DateConverter.convert(eventDataDateFirstStampFromDb, "yyyy-MM-dd", "dd/MM/yy")
            } catch (e: Exception) {
                SdkUtils.logException(e)
            }

            try {
                if (eventDataTimeFirstStampFromDb != null && eventDataTimeFirstStampFromDb != "")
                    validation.eventDataTimeFirstStamp = eventDataTimeFirstStampFromDb
            } catch (e: Exception) {
                SdkUtils.logException(e)
            }

            // An empty result or any value that parses to 0 ("0", "00") counts as SUCCESS; "3"
            // counts as FAILURE. A non-numeric result such as "A" throws in toInt, and the method
            // returns null.
            if (validation.eventResult.length > 0 && validation.eventResult?.toInt() != 0) {
                validation.validationType = ValidationKind.FAILURE.code
            } else {
                validation.validationType = ValidationKind.SUCCESS.code
            }

            //dump_table filling impl and adding its id in validation_table implm
            val dump = createAndFillDumpObjectWithDataFor(serviceId.toInt(), DUMP_TYPE.VALIDATION, context)

            // If dump creation failed, the validation is still returned without a dump, and
            // userPushValidation then drops it.
            dump?.let {
                validation.dumpId = it.dumpId
                validation.dump = it
            }

            ("CAFVOF - CAN RETURN VALIDATION OBJECT TO FILL WITH" + validation).logDebug()

            return validation
        } catch (e: Exception) {
            SdkUtils.logException(e)
        }
        return null
    }

    /**
     * Returns at once; all work runs on a new thread. The callback runs in finally on that worker
     * thread on every exit path, including early returns and exceptions. It runs before the lock
     * is released, so a callback that waits for sharedLock would block forever.
     */
    fun userPushValidation(serviceId: String, context: Context, callback: () -> Unit = {}) {
        Thread {
            try {
                // Blocks until any other run, from any CardInstance, has released the lock.
                sharedLock.acquire()
                //1) check latest validation and if equals to the current read for the serviceID, skip
                val zensarelDb = StoreProvider.getValidationStore()
                // If the newest stored validation for this service has the same raw event record
                // as the card's current one, the event is already recorded and the run ends.
                if (zensarelDb.getRepository()?.getLastValidationElementForServiceId(serviceId.toInt()) != null) {
                    val lastValidationElement = zensarelDb.getRepository()?.getLastValidationElementForServiceId(serviceId.toInt())
                    if (lastValidationElement?.rawEventData == getEventLogAPDU(serviceId, 0)) {
                        return@Thread
                    }
                }
                //2) skip if the event log record holds nothing but zeros
                if ((getEventLogAPDU(serviceId, 0) ?: "").replace("0", "").isEmpty()) {
                    return@Thread
                }

                ("UPV - CHECK RAW DATA IS OK WITH " + getEventLogAPDU(serviceId, 0)).logDebug()
                // 1) we create the validation object and we fill consequently the dump data info object
                var validationFilled = createAndFillValidationObjectFor(serviceId)
                // Covers both a null validation and one whose dump could not be created; nothing
                // is stored in either case.
                if (validationFilled?.dump == null) return@Thread
                //2) we insert dump inside db
                zensarelDb.getRepository()?.storeDump(validationFilled.dump!!)
                //3) we insert validation inside db
                zensarelDb.insertValidation(validationFilled)
                //4) process the stored dump
                CalypsoHelper.processDump(validationFilled.dump!!)

                //5) push the validations not yet archived to the gateway
                val validations = zensarelDb.getRepository()?.getValidationsAndDumpForArchive(false)
                // All unarchived validations are pushed, not just the new one, so any push that
                // failed on an earlier run is retried here.
                if (validations != null && validations.isNotEmpty()) {
                    validations.iterator().forEach {
                        // Called before each request.
                        SdkSetup.ensureReady()
                        // Sends one validation per request, synchronously on this worker thread. A
                        // network exception skips the remaining validations, which reach the outer
                        // catch and stay unarchived.
                        val response = RetrofitManager.getInstance().getValidationGateway().userPushValidation(
                                arrayOf(it),
                                CredentialsProvider.getCallerCredentials(),
                                it.serviceId,
                                GatewayOptions.current()
                        ).execute()
                        // A validation is marked archived only if the HTTP call succeeds, the body
                        // is non-null and returnedData reports success. In every other case it
                        // stays unarchived and is sent again on a later run.
                        if (response.isSuccessful) {
                            val userPushValidationRESP = response.body()
                            if (userPushValidationRESP != null) {
                                val returnedData = userPushValidationRESP.returnedData
                                if (returnedData != null && returnedData.isSuccessful()) {
                                    //success : update validation in db
                                    it.archived = true
                                    zensarelDb.updateValidation(it)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                SdkUtils.logException(e)
            } finally {
                callback()
                // Released after the callback, so the next waiting run starts only once the
                // callback has returned.
                sharedLock.release()
            }
        }.start()
    }
}
