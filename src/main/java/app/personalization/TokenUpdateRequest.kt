/*
 * Runs a token update for one serial and returns a status byte: 0x00 on full success, 0xF1 on a
 * 504 reply, and 0xFF for every other failure. It first runs a status check to get credentials,
 * then builds a signed activation payload from SecurePrefs data, device details and certificates,
 * and sends it through updateToken. The reply's authenticator record must match the stored
 * challenge. Its key data and new serial are then written onto initialTicket, which is saved,
 * reloaded to confirm the change, and finally reported through sendNotification. SecurePrefs.init
 * runs before any SecurePrefs read, and initialTicket is changed in place.
 */
package app.personalization

import app.calypso.AuthDataBuilder
import app.calypso.HamCertificate
import app.calypso.HceMasterFile
import app.calypso.SignedCardRecord
import app.payment4.PaymentUtils.logChunked
import app.maptoken.HexUtils
import app.maptoken.SecurePrefs
import app.payload.SignedStepResponse
import app.payload.SignedTicketActivation
import card.model.AidWrapper
import card.model.AuthenticatorDetails
import card.model.Certificate2
import card.model.CertificateSummary
import card.model.CertificateText
import card.model.CustomerId
import card.model.DeviceInfo
import card.model.SdkVersions
import android.content.Context
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Arrays

class TokenUpdateRequest(
    private val appContext: Context,
    private val serial: String,
    private val initialTicket: HceMasterFile
) {

    /**
     * All work runs on Dispatchers.Default. Every early return gives back whatever resultCode
     * holds at that moment.
     */
    suspend fun execute(): Int =
        withContext(Dispatchers.Default) {

            // Starts as the general failure code. Only the 504 branch and the final notification
            // check change it.
            var resultCode = 0xFF

            try {
                // If the status check yields null, the method stops with 0xFF before SecurePrefs
                // is touched.
                val credentials = TicketStatusLauncher.launchStatusCheck(appContext.applicationContext, serial, "token-update").await()
                    ?: return@withContext resultCode


                SecurePrefs.init(appContext.applicationContext)

                val poKey   = SecurePrefs.getCertificate("PO_KCERT")
                // Each value falls back to its default string when the key has not been stored.
                val sdk     = SdkVersions(
                    SecurePrefs.getString("Provider", "Minevel"),
                    SecurePrefs.getString("ProviderVersion", "1.0.0"),
                    SecurePrefs.getString("1.0", "1.0")
                )
                val device  = DeviceInfo(appContext.applicationContext)
                val cust    = CustomerId(SecurePrefs.getString("CustomerID", null))
                // An empty serial gives a null aid, which is passed on to both payloads as it is.
                val aid     = if (serial.isNotEmpty()) AidWrapper(serial) else null

                // A failure here is reported and leaves authDet null, but the request still goes
                // ahead without it.
                val authDet = try {
                    val authFile = AuthDataBuilder(
                        0,
                        credentials.keys.challenge,
                        appContext.applicationContext
                    ).serialize()
                    AuthenticatorDetails(HexUtils.bytesToHex(authFile))
                } catch (e: Exception) { e.toTreat(); null }

                // If either certificate is missing, the method returns 0xFF before anything is
                // sent.
                val iamKey  = SecurePrefs.getCertificate("IAM_KCERT") ?: return@withContext resultCode
                val ownKey  = SecurePrefs.getKeyPairCertificate()      ?: return@withContext resultCode

                // both certificates are built together; a failure leaves the own certificate unset
                var iamCert: CertificateText? = null
                val ownCert = try {
                    iamCert = CertificateText(HexUtils.bytesToHex(iamKey.encoded))
                    Certificate2(HexUtils.bytesToHex(ownKey.encoded))
                } catch (e: Exception) { e.toTreat(); null }

                // The payload may be null if construction throws; updateToken is then never
                // called and the outer catch returns 0xFF.
                val payload = try {
                    SignedTicketActivation(
                        sdk, device, cust, aid, authDet,
                        iamCert, ownCert
                    )
                } catch (e: Exception) { e.toTreat(); null }



                val api = RetrofitManager.getInstance().createDefaultApi()
                // Each call in the chain is null-safe, so a null call or a failed execute leaves
                // response null, and that falls to the final else with 0xFF.
                val response =
                    api
                        .updateToken(payload!!)
                        ?.execute()


                // A reply is accepted only if it is 2xx and its body reports isStatusZero. A 2xx
                // reply whose body is null also returns 0xFF.
                val apiResponse = if ((response?.isSuccessful == true) && (response?.body()?.isStatusZero == true)) {
                    response?.body() ?: return@withContext resultCode
                } else if (response?.code() == 504) {
                     resultCode = 0xF1
                    return@withContext resultCode
                } else if (response?.code() == 500) {
                    resultCode = 0xFF
                    return@withContext resultCode
                }
                else {
                    return@withContext resultCode
                }

                val apiRecord = SignedCardRecord(apiResponse.scripts.authenticator, appContext.applicationContext)

                /* Serial-number bytes  */
                val rawSerial = apiRecord.cardSerial
                val profKey = HamCertificate(credentials.profile.certificate )

                // The stored challenge (default "00") must equal the hex text of the record's
                // authData as an exact string, or the method returns 0xFF.
                val challenge   = SecurePrefs.getString("POChallenge", "00")
                val authFromApi = HexUtils.bytesToHex(apiRecord.authData)
                if (challenge != authFromApi) return@withContext resultCode

                val apiKeyId = HexUtils.bytesToHex(apiRecord.keyId)
                // The branch runs when the hex text of keyId contains "00" anywhere, for example
                // "1200".
                if(apiKeyId.contains("00", false))
                {
                    val tapKeyFile= apiRecord.decryptData(profKey.publicKey, appContext.applicationContext)

                    // keep exactly two hex digits
                    try {
                        // Worked values: a status of 5 gives "5", which is padded to "05"; a
                        // status of -1 gives "ffffffff", which is cut to "ff".
                        initialTicket.kif3 = Integer.toHexString(tapKeyFile.status.toInt())
                        if (initialTicket.kif3.length > 2) {
                            initialTicket.kif3 = initialTicket.kif3.substring(initialTicket.kif3.length - 2)
                        } else if (initialTicket.kif3.length == 1) {
                            initialTicket.kif3 = "0" + initialTicket.kif3
                        }
                    } catch (ex: Exception) {
                        // If the trim fails, the raw hex string is kept without padding or
                        // trimming.
                        initialTicket.kif3 = Integer.toHexString(tapKeyFile.status.toInt())
                    }
                    try {
                        initialTicket.kvc3 = Integer.toHexString(tapKeyFile.flags.toInt())
                        if (initialTicket.kvc3.length > 2) {
                            initialTicket.kvc3 = initialTicket.kvc3.substring(initialTicket.kvc3.length - 2)
                        } else if (initialTicket.kvc3.length == 1) {
                            initialTicket.kvc3 = "0" + initialTicket.kvc3
                        }
                    } catch (ex: Exception) {
                        initialTicket.kvc3 = Integer.toHexString(tapKeyFile.flags.toInt())
                    }

                    // Stores the hex of the decrypted file's serialNumber under DEBIT_KEY.
                    SecurePrefs.putString("DEBIT_KEY", HexUtils.bytesToHex(tapKeyFile.serialNumber))

                }


                /* Short-serial header */
                val shortHex = Arrays.copyOfRange(rawSerial, 0, 2)
                // copyOfRange pads with zero bytes when rawSerial has fewer than 2 bytes, so a
                // one-byte serial 0x7A gives "7A00".
                SecurePrefs.putString("SN Header", HexUtils.bytesToHex(shortHex))

                /* Store the new serial on the master file */
                val serialHex = HexUtils.bytesToHex(rawSerial)
                initialTicket.authPoSerialNumber = serialHex

                /* update the service's token and serial number */
                val ticketSvc = initialTicket.findService(serial )   ?: return@withContext resultCode
                // Kept so it can be compared with the new serial after the save. If findService
                // returned null just before, authPoSerialNumber has been set in memory but not
                // saved.
                val oldSerial = ticketSvc.serialNumber

                // The token gets the same two-byte header hex that was stored under "SN Header".
                ticketSvc.token        = HexUtils.bytesToHex(shortHex)
                ticketSvc.serialNumber = serialHex

                /* persist updated ticket */
                initialTicket.save(appContext.applicationContext)

                try{
                    // The file is reloaded only when the serial changed. A mismatch on disk is
                    // reported through toTreat but does not change the result code.
                    if ( serialHex != oldSerial)
                    {
                        // If reloading returns null, the method returns 0xFF even though the save
                        // above has already run.
                        val freshTicketFile = HceMasterFile.load(appContext)
                            ?: return@withContext resultCode

                        val ticketSvc1 = freshTicketFile  .findService( serial)

                        if ( ticketSvc1?.serialNumber == serialHex)
                            logChunked(
                                "NEW SERIAL NUMBER UPDATED WITH SUCCESS " + serialHex
                                        + " REPLACE OLD " + oldSerial
                            )
                        else
                        {
                            Exception(
                                "NEW SERIAL NUMBER FAILED TO UPDATE NEW SERIAL NUMBER : "
                                        + serialHex +
                                        " OLD SERIAL NUMBER : " + oldSerial +
                                        " OLD MASTER FILE SERIAL NUMBER UPDATED : " + ticketSvc.serialNumber +
                                        " MASTER FILE FROM DISK SERIAL NUMBER : " + ticketSvc1?.serialNumber
                            ).toTreat()
                        }
                    }else
                    {
                        logChunked("API SENT SAME SERIAL NUMBER THAT BEFORE " + serialHex
                                + " REPLACE OLD " + oldSerial )
                    }

                }catch (e: Exception )
                {
                    e.toTreat()
                }


                try {
                    // The profile certificate is stored before the notification is sent, so it
                    // stays stored even when the notification fails.
                    SecurePrefs.storeCertificate(profKey, "TAM_KCERT")

                    // If PO_KCERT was never stored, poKey!! throws here. This inner catch handles
                    // it, and resultCode stays 0xFF.
                    val respObj = api
                        .sendNotification(
                            SignedStepResponse(
                                sdk, device, cust, aid,
                                CertificateSummary( HexUtils.bytesToHex(poKey!!.encoded) ),
                                0,
                                "token-update",
                                0
                            )
                        ).execute()

                    if (((  (respObj?.isSuccessful == true) && respObj?.body() != null) &&
                         (respObj?.body()?.isStatusZero == true))
                    )
                        // Success (0x00) needs a 2xx response, statusZero, and a status made only of
                        // "0" characters. Every other outcome keeps the earlier code.
                        if(respObj?.body()?.status?.let { it.trimStart('0').isEmpty() }== true)
                            // For example, a status of "000" trims to empty and sets 0x00, while
                            // "010" trims to "10" and a null status yields null, and both keep
                            // 0xFF.
                            resultCode = 0x00
                } catch (e: Exception) { e.toTreat() }

            } catch (e: Exception) {
                // Any exception not caught further in, including the NullPointerException from
                // payload!!, ends up here and leaves resultCode as it was.
                e.toTreat()
            }

            // This is the value of the withContext block and so the result of execute.
            resultCode
        }
}
