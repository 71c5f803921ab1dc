/*
 * Runs the identification step for one card application. It waits for a status check launched with
 * the "identification" label and sends a signed activation request. When the reply is accepted, it
 * stores the issued certificates and key material in SecurePrefs and reports the step back to the
 * server. execute returns 0 only when both server calls succeed and the notification status is all
 * zeros. HTTP 504 gives 241, and every other outcome, including a thrown exception, gives 255. The
 * "SN Value" written here is read later by PersonalizationRequest.
 */
package app.personalization

import android.content.Context
import app.calypso.AuthDataBuilder
import app.calypso.HamCertificate
import app.calypso.KeyMaterial
import app.maptoken.HexUtils.bytesToHex
import app.maptoken.SecurePrefs
import app.payload.SignedActivationRequest
import app.payload.SignedStepResponse
import app.services.ServiceProvider
import card.model.AidWrapper
import card.model.AuthenticatorDetails
import card.model.CertificateSummary
import card.model.CustomerId
import card.model.DeviceInfo
import card.model.SdkVersions
import network.ApiTimeout
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager

class IdentificationRequest(
    private val appContext: Context,
    private val type: String
) {
    /**
     * Makes two blocking Retrofit execute() calls inside a suspend function. code starts at 255
     * and is changed only to 0 or 241, so any early return or caught exception yields 255.
     */
    suspend fun execute(): Int {

        var code = 255

        try {

            val cardSession= TicketStatusLauncher.launchStatusCheck(appContext.applicationContext,type,"identification")
            // A null status-check result ends the step at once with 255, before any request is
            // built.
            val identRequest = cardSession.await() ?: return code

            val provider = SecurePrefs.getString("Provider", "Examplesoft")
            val providerVersion = SecurePrefs.getString("ProviderVersion", "1.0.0")
            val sseVersion = SecurePrefs.getString("1.0", "1.0")

            val sdkVersions = SdkVersions(provider,providerVersion,sseVersion)
            val deviceInfo = DeviceInfo(appContext.applicationContext)
            val diagUId = SecurePrefs.getString("CustomerID",null)
            val customer = CustomerId(diagUId)
            // An empty type attaches no AID, so field is null in both requests sent below.
            val field = if (type.isNotEmpty()) AidWrapper(type) else null

            // Builds mode-0 authenticator data from the card's challenge. A failure is passed to
            // toTreat and leaves the details null instead of aborting.
            val authenticatorDetails: AuthenticatorDetails? = try {
                val builder = AuthDataBuilder(0, identRequest.keys.challenge,appContext.applicationContext)
                val authData = builder.serialize()
                AuthenticatorDetails(bytesToHex(authData))
            } catch (e: Exception) {
                e.toTreat()
                null
            }
            // If construction fails the value is null, the !! below throws, and the outer catch
            // returns 255.
            val activationRequest: SignedActivationRequest? = try {
                SignedActivationRequest(
                    sdkVersions,deviceInfo,customer,field,authenticatorDetails,appContext.applicationContext
                )
            } catch (e: Exception) {
                e.toTreat()
                null
            }

            val timeout = ApiTimeout.OGONE_TIMEOUT
            val api = RetrofitManager.getInstance().createDefaultApi()
            val call = api.identify(activationRequest!!)
            val response = call?.execute()

            val terminalId1 = if (response?.isSuccessful==true && response.body() != null) {

                // A successful reply with a non-zero status skips all storage and keeps code at
                // 255.
                if (response.body()?.isStatusZero==true) {
                    val ident =response.body() ?: return code
                    val clSSN = HamCertificate(identRequest.profile.certificate)

                    // Pairs the terminal certificate from the reply with the public key of the
                    // card profile certificate.
                    val keyPair = KeyMaterial(ident.terminal.certificate,clSSN.publicKey)

                    // The profile certificate is stored even when the key material yields no
                    // public key.
                    SecurePrefs.storeCertificate(clSSN, "IAM_KCERT")

                    if (keyPair.publicKey != null) {

                        SecurePrefs.storeKeyPairCertificate(  keyPair )
                        // PersonalizationRequest appends this modulus hex after "SN Header" to
                        // build its serial.
                        SecurePrefs.putString("SN Value", bytesToHex(keyPair.modulus))

                    val serviceState =  ServiceProvider.getService(appContext.applicationContext)
                        serviceState.updateServiceState(3,type,appContext.applicationContext)

                        // Without a stored "PO_KCERT" certificate the step returns 255, even
                        // though the service state has already been set to 3.
                        val clSSN2 = SecurePrefs.getCertificate("PO_KCERT")?: return code
                        val formatedCertificate = CertificateSummary(
                            bytesToHex(clSSN2.encoded)
                        )
                        val finalRequest = SignedStepResponse(
                            sdkVersions,deviceInfo,customer,field,formatedCertificate,0,"identification",0
                        )
                        val call = api.sendNotification(finalRequest)
                        val response = call.execute()

                        if (response.isSuccessful && response.body()?.isStatusZero==true) {
                            val body = response.body()
                            body?.status?.let { status ->
                                val rStatus = status.trimStart('0')
                                // Only a status made entirely of zeros counts. "000" trims to ""
                                // and sets 0, while "010" trims to "10" and leaves 255.
                                if (rStatus.isEmpty()) {
                                    code =0
                                }
                            }
                        }
                    }
                }
                code
            } else if (response?.code() == 504) {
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
