package app.personalization

import android.content.Context
import app.calypso.AuthDataBuilder
import app.calypso.HamCertificate
import card.model.AidWrapper
import card.model.AuthenticatorDetails
import card.model.CertificateData
import card.model.CustomerId
import card.model.DeviceInfo
import card.model.SdkVersions
import app.keystore.HceApi
import app.maptoken.HexUtils
import app.payment4.PaymentUtils.logChunked
import app.maptoken.SecurePrefs
import app.payload.SignedTicketRequest
import app.payload.TokenHolder
import app.calypso.SignedCardRecord
import result.PersoResult
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Executes the Calypso PO tariff reload coroutine workflow.
 *
 * Performs tariff/subscription reload on a Calypso PO card:
 * 1. Challenge phase - requests the challenge for the "reloading" phase
 * 2. Reload request - sends authentication data and receives the reload scripts
 * 3. APDU execution phase - sends the commands to the PO card
 * 4. State phase - reports the card execution result to the backend
 *
 * @param appContext Android application context for API and storage access
 * @param hfcProfile Calypso PO applet profile identifier
 * @return [PersoResult] with status (0 on success) and error message
 */
@Throws(Exception::class)
suspend fun tariffReloadCoroutine(appContext: Context, hfcProfile: String): PersoResult {
    // Initialize result holder with generic error.
    val h = PersoResult()
    // Status stays 255 on every early return until the card accepts the APDUs.
    h.status = 255
    h.message = ""
    try {

        val tmp =
            TicketStatusLauncher.launchStatusCheck(appContext, hfcProfile, "reloading")
                .await()
                ?: run {
                    h.message = "Failed to do challenge"
                    return h
                }

        // Initialize secure storage for provider metadata and certificate access.
        SecurePrefs.init(appContext)

        // Read provider metadata from secure storage.
        val app = SecurePrefs.getString("Provider", "SampleVendor")
        val osa = SecurePrefs.getString("ProviderVersion", "1.0.0")
        val osv = SecurePrefs.getString("1.0", "1.0")

        val sdkVersions = SdkVersions(app, osa, osv)

        // Attach current device context to the outbound request.
        val deviceInfo = DeviceInfo(appContext.applicationContext)

        // Attach optional customer identifier when available.
        val customerId = CustomerId(SecurePrefs.getString("CustomerID", null))

        // Attach AID metadata used by backend reload flow.
        val aidWrapper = if (hfcProfile.isNotEmpty()) AidWrapper(hfcProfile) else null

        // Recover TAM certificate required for authenticator serialization.
        val hamCert = SecurePrefs.getCertificate("TAM_KCERT")
            ?: return h

        // Serialize the challenge keys together with the TAM certificate.
        val auth: AuthenticatorDetails? =
            try {
                val data = AuthDataBuilder(
                    0,
                    tmp.keys!!.challenge,
                    appContext,
                    hamCert
                ).serialize()

                AuthenticatorDetails(HexUtils.bytesToHex(data))

            } catch (ex: Exception) {
                ex.toTreat()
                null
            }

        // Attach shared public certificate for reload phase authentication context.
        val certificate =
            try {
                CertificateData(HexUtils.bytesToHex(hamCert.encoded))
            } catch (ex: Exception) {
                ex.toTreat()
                null
            }


        val map = try {
            // A missing serial value is sent as "0".
            val sn = SecurePrefs.getString("SN Value", "0")
            SignedTicketRequest(
                sdkVersions,
                deviceInfo,
                customerId,
                aidWrapper,
                auth,
                certificate,
                sn,
                0
            )
        } catch (ex: Exception) {
            ex.toTreat()
            null
        }

        // Execute the first reloading request to receive reload command scripts.
        val holder = TokenHolder(map, null)
        val apiService = RetrofitManager.getInstance().createDefaultApi()
        val response = try {
            // Only exceptions are caught here; an HTTP error with a null body is reported by the
            // next check, while an error body that is not null continues to the script unwrap.
            apiService.reload(holder).execute()
        } catch (e: Exception) {
            e.toTreat()
            h.message = "An exception occurred when calling reloading request ${e.localizedMessage}"
            return h
        }
        val body = response.body() ?: run {
            h.message = "Response body to reloading request is null"
            return h
        }

        val scripts = body.scripts!!.authenticator

        // Parse reload script records returned by backend.
        val signedCardRecord = SignedCardRecord(
            scripts,
            appContext.applicationContext
        )

        // The profile value from the challenge must parse as a certificate; its public key is used
        // to verify and split the returned records.
        val calypsoCert: HamCertificate = HamCertificate(tmp.profile!!.certificate)

        // Extract the APDUs from the returned records.
        val list = signedCardRecord.splitRecords(calypsoCert.getPublicKey())

        logChunked("LIST OF APDU ${list.size}")
        // Build ordered APDU list starting with select AID command.
        val apdus = mutableListOf<String>().apply {
            // The select command for the applet must be first so the following APDUs are addressed
            // to it.
            add(HceApi.Companion.buildSelectApdu(hfcProfile))
            logChunked("****************************************************************************")
            list.forEach {
                add(HexUtils.bytesToHex(it as ByteArray))
            }
            logChunked("****************************************************************************")
        }

        // Execute reload APDUs against physical PO card through transport channel.
        val it = HceApi(appContext).transmitApdus(hfcProfile, apdus.toTypedArray(), true)

        // A non-zero transport status stops the flow before the completion report is sent.
        if (it.status != 0) {
            h.message = "Failed to send receive apdu"
            return h
        }

        // Success is set once the card has run the APDUs; a later failure to report it does not
        // reset the status to an error.
        h.status = 0

        // Serialize card execution output for the state phase.
        val auth2: AuthenticatorDetails? =
            try {
                // Phase 1 includes the transmission result so the backend can read the card's
                // responses.
                val data = AuthDataBuilder(
                    1,
                    tmp.keys!!.challenge,
                    appContext,
                    hamCert,
                    it
                ).serialize()

                AuthenticatorDetails(HexUtils.bytesToHex(data))

            } catch (ex: Exception) {
                ex.toTreat()
                // If the state payload cannot be built, the function returns success without
                // reporting to the backend.
                return h
            }

        val map2 = try {
            val sn2 = SecurePrefs.getString("SN Value", "0")
            SignedTicketRequest(
                sdkVersions,
                deviceInfo,
                customerId,
                aidWrapper,
                auth2,
                null,
                sn2,
                1
            )
        } catch (ex: Exception) {
            ex.toTreat()
            null
        }

        // Acknowledge completion to backend after successful card-side execution.
        try {
            val holder2 = TokenHolder(map2, null)

            // The response of the acknowledgement is not inspected; only an exception is handled.
            apiService.reload(holder2).execute()
        } catch (e: Exception) {
            e.toTreat()
            return h
        }
    } catch (e: Exception) {
        e.toTreat()
        // An exception before line 488 keeps status 255 with this message; one after it keeps 0
        // but also sets this message.
        h.message = "An exception occurred in reload tariff phase execution ${e.localizedMessage}"
    }
    return h
}

/** The coroutine that SuspendStringLookup runs (async): it runs tariffReloadCoroutine. */
class TariffReloadCoroutine(private val appContext: Context, private val hfcProfile: String, completion: Continuation<PersoResult>?) :
    (CoroutineScope, Continuation<PersoResult>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<PersoResult>): Any? =
        suspend { tariffReloadCoroutine(appContext, hfcProfile) }.startCoroutineUninterceptedOrReturn(completion)
}
