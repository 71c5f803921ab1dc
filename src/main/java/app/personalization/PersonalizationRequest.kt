/*
 * Runs the personalization step for one card application. After the "perso" status check, it sends
 * a signed token request built from the stored "TAM_KCERT" certificate. It then turns the server's
 * authenticator script into APDUs and sends them through HceApi. When that transmission reports
 * status 0, it builds mode-1 authenticator data from the result, sets the matching service's state
 * to 2 and sends a second personalize call. Both requests carry a serial made of "SN Header"
 * followed by "SN Value", which IdentificationRequest writes. execute returns 0 on success, 241 on
 * HTTP 504 and 255 otherwise.
 */
package app.personalization

import android.content.Context
import app.calypso.AuthDataBuilder
import app.calypso.HamCertificate
import app.calypso.HceMasterFile
import app.calypso.SignedCardRecord
import app.keystore.HceApi
import app.maptoken.HexUtils.bytesToHex
import app.maptoken.SecurePrefs
import app.payload.SignedTicketRequest as SignedTokenResponse
import app.payload.TokenResponse
import app.services.ServiceProvider
import card.model.AidWrapper
import card.model.AuthenticatorDetails
import card.model.CertificateData
import card.model.CustomerId
import card.model.DeviceInfo
import card.model.SdkVersions
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager

class PersonalizationRequest(
    private val appContext: Context,
    private val type: String
) {
    /**
     * code starts at 255 and changes only to 0 or 241, so every early return and caught exception
     * yields 255 unless code was already set to 0.
     */
    suspend fun execute(): Int {

        var code = 255

        try {

            val cardSession= TicketStatusLauncher.launchStatusCheck(appContext.applicationContext,type,"perso")
            // A null status-check result returns 255 before SecurePrefs is even initialised.
            val scriptRequest = cardSession.await() ?: return code

            SecurePrefs.init(appContext.applicationContext)

            val provider = SecurePrefs.getString("Provider", "Examplesoft")
            val providerVersion = SecurePrefs.getString("ProviderVersion", "1.0.0")
            val sseVersion = SecurePrefs.getString("1.0", "1.0")

            val sdkVersions = SdkVersions(provider,providerVersion,sseVersion)
            val deviceInfo = DeviceInfo(appContext.applicationContext)
            val diagUId = SecurePrefs.getString("CustomerID",null)
            val customer = CustomerId(diagUId)
            val field = if (type.isNotEmpty()) AidWrapper(type) else null
            // Without "TAM_KCERT" nothing is sent and the step returns 255.
            val tamCert = SecurePrefs.getCertificate("TAM_KCERT") ?: return code

            val authenticatorDetails: AuthenticatorDetails? = try {
                // Mode-0 authenticator data uses the card's challenge plus the TAM certificate. A
                // failure leaves it null and the request is still sent.
                val builder = AuthDataBuilder(0, scriptRequest.keys.challenge,appContext.applicationContext, tamCert)
                val authData = builder.serialize()
                AuthenticatorDetails(bytesToHex(authData))
            } catch (e: Exception) {
                e.toTreat()
                null
            }
            val certDetails = try {
                CertificateData(
                    bytesToHex(tamCert.encoded)
                )
            } catch (e: Exception) {
                e.toTreat()
                null
            }
            val termIdTagged: SignedTokenResponse? = try {
                // Example: header "0A" and value "FF" give "0AFF". With neither stored, each
                // default is "0" and the serial is "00".
                val clSSN = SecurePrefs.getString("SN Header", "0") +
                        SecurePrefs.getString("SN Value", "0")
                // The trailing 0 here and the 1 in the second request distinguish the two
                // personalize calls. That request also leaves out the certificate details.
                SignedTokenResponse(
                    sdkVersions, deviceInfo, customer, field, authenticatorDetails,
                    certDetails, clSSN, 0
                )
            } catch (e: Exception) {
                e.toTreat()
                null
            }

            // The header is null if building it threw. data is null in both personalize calls.
            val tokenRequest = TokenResponse(
                header = termIdTagged,
                data = null
            )

            val api = RetrofitManager.getInstance().createDefaultApi()
            val call = api.personalize(tokenRequest)
            val response = call?.execute()

            val terminalId1 = if (response?.isSuccessful==true && response.body() != null) {
                // Without an AID in the reply details nothing further runs and code stays 255.
                response.body()?.details?.aid?.let {aid->
                    val rm = SignedCardRecord(response.body()?.scripts?.authenticator!!,appContext)
                    val clSSN0 = scriptRequest.profile.certificate
                    val clSSN1 = HamCertificate(clSSN0).publicKey
                    // The records are split using the public key of the card profile certificate.
                    val cardTx = rm.splitRecords(clSSN1)
                    val apduList = mutableListOf<String>()
                    val receiveTransmit = HceApi(appContext.applicationContext)

                    // The SELECT APDU for the AID goes first so that the following commands reach
                    // that application. Each record then follows, hex-encoded, in order.
                    apduList.add(HceApi.Companion.buildSelectApdu(type))
                    cardTx.forEach {apduList.add(bytesToHex(it as ByteArray)) }

                    val result = receiveTransmit.transmitApdus(
                        type,apduList.toTypedArray() , true)

                    // Any non-zero transmit status keeps 255 and skips the second call.
                    if (result.status==0) {

                        // Mode 1 also receives the transmit result, unlike the mode-0 data built
                        // earlier.
                        val builder = AuthDataBuilder(1, scriptRequest.keys.challenge,
                            appContext, tamCert, result )
                        val authData = builder.serialize()
                        val authenticatorDetails1 = AuthenticatorDetails(bytesToHex(authData))
                        val termIdTagged1 = try {
                            val clSSN1 = SecurePrefs.getString("SN Header", "0") +
                                    SecurePrefs.getString("SN Value", "0")
                            SignedTokenResponse(
                                sdkVersions, deviceInfo, customer, field, authenticatorDetails1,
                                null, clSSN1, 1
                            )
                        } catch (e: Exception) {
                            e.toTreat()
                            null
                        }

                        try {
                            // If loading fails, the previous ServiceProvider.service stays. If
                            // that is null, the !! below throws and the step returns 255.
                            ServiceProvider.service = HceMasterFile.load(appContext.applicationContext.applicationContext)
                        } catch (e: Exception) {
                            e.toTreat()
                        }
                        // findService may return null for the AID, in which case no state is set.
                        ServiceProvider.service!!.findService(aid)?.state = 2

                        ServiceProvider.getService(appContext.applicationContext)
                            .updateServiceState(5,type,appContext.applicationContext)

                        // code is set before the second call, so that call's response is never
                        // checked. An exception from it still returns 0 through the catch.
                        code= 0
                        val tokenRequest1 = TokenResponse(
                            header = termIdTagged1,
                            data = null
                        )
                        val call = api.personalize(tokenRequest1)
                        call?.execute()
                    }
                }
                code

            } else if (response?.code() == 504) {
                // A gateway timeout maps to 241. A 500 and every other unsuccessful reply end with
                // 255.
                code = 241
                code
            } else if (response?.code() == 500) {
                code = 255
                code
            } else code

            return terminalId1

        } catch (e: Exception) {
            e.toTreat()

        }
        return code
    }
}
