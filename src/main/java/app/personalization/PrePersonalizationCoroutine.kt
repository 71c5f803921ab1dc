package app.personalization

import android.content.Context
import app.calypso.AuthDataBuilder
import app.calypso.HamCertificate
import app.calypso.SignedCardRecord
import card.model.AidWrapper
import card.model.AuthenticatorDetails
import card.model.Certificate2
import card.model.CertificateSummary
import card.model.CertificateText
import card.model.CustomerId
import card.model.DeviceInfo
import card.model.SdkVersions
import app.maptoken.HexUtils
import app.maptoken.SecurePrefs
import app.payload.SignedCertificateRequest
import app.payload.SignedStepResponse
import app.services.ServiceProvider
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import java.util.Arrays

/**
 * Executes the Calypso PO pre-personalization coroutine workflow.
 *
 * Performs Calypso PO card pre-personalization by:
 * 1. Requesting the challenge for the "preperso" phase
 * 2. Retrieving stored certificates and key material
 * 3. Building personalization request with authentication data
 * 4. Executing remote pre-personalization API call
 * 5. Decrypting and processing card records
 * 6. Storing key derivation values and the debit key
 * 7. Storing card identifiers and certificates
 * 8. Sending certificate summary via API
 *
 * @param appContext Android application context for API and storage access
 * @param hfcProfile Calypso PO applet profile identifier
 * @return 0 on success, 255 on generic failure or 241 on gateway timeout
 */
@Throws(Exception::class)
suspend fun prePersonalizationCoroutine(appContext: Context, hfcProfile: String): Int {
    // Initialize status with generic error.
    var status = 255

    // Any exception raised below, including a forced unwrap of a null field, is swallowed here and
    // the function returns the current status, so a failure after the step call can still end as 0
    // only if status was already set.
    try {
        // A null challenge result ends the flow with 255 before any storage or network work is
        // done.
        val tmp =
            TicketStatusLauncher.launchStatusCheck(appContext, hfcProfile, "preperso")
                .await() ?: return status

        // Ensure local certificate exposure is available before remote operations.
        val poCertificate = SecurePrefs.getCertificate("PO_KCERT") ?: return status

        // Read provider metadata from secure storage.
        val app = SecurePrefs.getString("Provider", "SampleVendor")
        val osa = SecurePrefs.getString("ProviderVersion", "1.0.0")
        // The key "1.0" is read with default "1.0", so the third version field stays "1.0" unless
        // that exact key was written.
        val osv = SecurePrefs.getString("1.0", "1.0")

        val sdkVersions = SdkVersions(app, osa, osv)

        // Attach current device context to the outbound request.
        val deviceInfo = DeviceInfo(appContext)

        // Attach optional customer identifier when available.
        val customerId = CustomerId(SecurePrefs.getString("CustomerID", null))

        // Attach AID metadata used by backend personalization flow.
        val aidWrapper = AidWrapper(hfcProfile)

        // Build authenticator details from the challenge keys.
        val auth: AuthenticatorDetails? = try {
            // A null challenge key makes the unwrap throw inside this try, which leaves auth null
            // and the request is still sent without it.
            val data = AuthDataBuilder(
                0,
                tmp.keys!!.challenge,
                appContext.applicationContext
            ).serialize()
            AuthenticatorDetails(HexUtils.bytesToHex(data))

        } catch (ex: Exception) {
            ex.toTreat()
            null
        }

        // Serialize IAM public certificate for backend personalization evaluation.
        var iamPublicKey = SecurePrefs.getCertificate("IAM_KCERT") ?: return status

        // Each optional part of the payload falls back to null on failure instead of aborting, so
        // the backend receives whatever could be built.
        val certText =
            try {
                CertificateText(HexUtils.bytesToHex(iamPublicKey.encoded))
            } catch (ex: Exception) {
                ex.toTreat()
                null
            }

        // Serialize the locally stored key-pair certificate.
        val cl = SecurePrefs.getKeyPairCertificate()

        val cert2 =
            try {
                Certificate2(HexUtils.bytesToHex(cl!!.encoded))
            } catch (ex: Exception) {
                ex.toTreat()
                null
            }

        // Build backend API request payload.
        val map = try {
            SignedCertificateRequest(
                sdkVersions, deviceInfo, customerId, aidWrapper, auth, certText, cert2,
            )
        } catch (ex: Exception) {
            ex.toTreat()
            null
        }

        val defaultApi = RetrofitManager.getInstance().createDefaultApi()
        // A null map or a null call leaves response null, which skips both the success branch and
        // the 504/500 mapping and returns 255.
        val response = map?.let { defaultApi.prePersonalize(it) }?.execute()

        // Pre-personalization returned cards data
        // Verify whether preperso succeed
        if (response?.isSuccessful == true && response.body() != null) {
            // Only a successful HTTP answer whose body reports status zero reaches the card
            // handling; every other answer falls through to the error code mapping.
            if (response.body()?.isStatusZero() == true) {
                // If status is ok
                val body = response.body() ?: return status

                val scripts = body.scripts!!.authenticator
                // Extract returned card records and recover card serial number.
                SignedCardRecord(scripts, appContext.applicationContext).let {
                    val serialNumber = it.cardSerial

                    val calypsoCertificate = HamCertificate(tmp.profile!!.certificate)
                    // The stored challenge must equal the auth data echoed in the card record; on
                    // mismatch nothing is stored and 255 is returned.
                    if (SecurePrefs.getString(
                            "POChallenge",
                            "00"
                        ) == HexUtils.bytesToHex(it.authData)
                    ) {
                        // KeyId check
                        if (HexUtils.bytesToHex(it.keyId).contains("00")) {
                            // Key values and the debit key are written only when the key id hex
                            // contains "00"; the serial number, header and certificate below are
                            // stored either way.
                            val rec = it.decryptData(
                                calypsoCertificate.getPublicKey(),
                                appContext.applicationContext
                            )


                            // Recover Service Provider
                            val fMaster = ServiceProvider.getService(appContext.applicationContext)
                            /*---------------------------Kif3---------------------------*/
                            (try {
                                // The value is rendered as exactly two hex digits: 0x5 becomes
                                // "05", 0x1A3 keeps the last two digits "a3". The result of the
                                // expression is assigned again by also.
                                fMaster.kif3 = Integer.toHexString(rec.status.toInt())
                                if (fMaster.kif3.length > 2) fMaster.kif3.substring(fMaster.kif3.length - 2)
                                else if (fMaster.kif3.length == 1) "0" + fMaster.kif3
                                else fMaster.kif3
                            } catch (e: Exception) {
                                Integer.toHexString(rec.status.toInt())
                            }).also { fMaster.kif3 = it }
                            /*---------
                             *-------------------------Kvc3---------------------------*/
                            (try {
                                // Same two-digit rendering as above, applied to the record flags.
                                fMaster.kvc3 = Integer.toHexString(rec.flags.toInt())
                                if (fMaster.kvc3.length > 2) fMaster.kvc3.substring(fMaster.kvc3.length - 2)
                                else if (fMaster.kvc3.length == 1) "0" + fMaster.kvc3
                                else fMaster.kvc3
                            } catch (e: Exception) {
                                Integer.toHexString(rec.flags.toInt())
                            }).also { fMaster.kvc3 = it }
                            /*---------
                             *-----------------------Append debit key---------------------------*/
                            SecurePrefs.putString(
                                "DEBIT_KEY",
                                HexUtils.bytesToHex(rec.serialNumber)
                            )
                        }
                        // Append Sn value to service provider + Sn header
                        Arrays.copyOfRange(serialNumber, 0, 2)
                            .let { sn_header ->
                                SecurePrefs.putString(
                                    "SN Header", HexUtils
                                        .bytesToHex(sn_header)
                                )
                                // Recover Ticket
                                val ticket =
                                    ServiceProvider.getService(appContext.applicationContext)
                                        .findService(hfcProfile)
                                        ?: return status

                                // Store ticket serial number
                                ticket.serialNumber = HexUtils.bytesToHex(serialNumber)!!
                                // Store ticket token
                                ticket.token = HexUtils.bytesToHex(sn_header)

                                // Store Sn value
                                ServiceProvider.getService(appContext.applicationContext)
                                    .authPoSerialNumber = HexUtils.bytesToHex(serialNumber)

                                // Store Calypso Tam certificate
                                SecurePrefs.storeCertificate(
                                    calypsoCertificate,
                                    "TAM_KCERT"
                                )
                                // Updata service state
                                ServiceProvider.getService(appContext.applicationContext)
                                    .updateServiceState(4, hfcProfile, appContext)
                                // A failure of the step report is logged only, leaving status at
                                // 255 even though the card data was already stored.
                                try {

                                    SignedStepResponse(
                                        sdkVersions, deviceInfo, customerId, aidWrapper,
                                        CertificateSummary(HexUtils.bytesToHex(poCertificate.encoded)),
                                        0, "preperso", 0
                                    )
                                        .let {
                                            defaultApi.sendNotification(it).execute().apply {
                                                if (isSuccessful && body() != null) {
                                                    if (body()?.isStatusZero() == true) {
                                                        // Status becomes 0 only when the returned status
                                                        // string consists solely of '0' characters, e.g.
                                                        // "000"; an empty string also passes.
                                                        body()?.status?.let { res ->
                                                            if (res.replace(
                                                                    "0",
                                                                    ""
                                                                ).isEmpty()
                                                            ) status =
                                                                0
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                } catch (e: Exception) {
                                    e.toTreat()
                                }
                            }
                    }
                }
                // The card-handling branch always returns here, so the HTTP code mapping below
                // applies only to non-successful answers.
                return status
            }
        }
        // A 504 gateway timeout maps to 241; 500 and every other code keep 255.
        if (response?.code() == 504)
            status = 241
        else if (response?.code() == 500)
            status = 255

        return status
    } catch (e: Exception) {
        e.toTreat()
    }
    return status
}
