/*
 * Declares a Retrofit service for the Calypso backend. Each method maps to a POST on a path under
 * calypso/sse or calypso/applications, sends its single payload as the request body through the
 * configured converter, and returns an unexecuted Call that the caller must execute or enqueue.
 * The paths have no leading slash, so Retrofit resolves them relative to the base URL and keeps
 * any path prefix that URL carries. Each endpoint fixes its response type, except the three that
 * return Call<Any>.
 */
package app.calypso.api

import app.payload.SignedAttestationRequest
import app.payload.SignedAuthRequest
import app.payload.TokenResponse
import app.payload.SignedActivationRequest
import app.payload.SignedCertificateRequest
import app.payload.SignedKeyRequest
import app.payload.SignedCredentialRequest
import app.payload.SignedVerificationRequest
import app.payload.TokenHolder
import app.payload.SignedTicketActivation
import app.payload.SignedStepResponse
import app.payload.SignedTicketCheck
import app.payload.SignedIdentityRequest
import app.payload.SignedTicketPayload
import app.model.response.ProfileResponseBody
import app.model.response.CardResponseBody
import app.model.response.TerminalResponseBody
import app.model.response.PersoResponseBody
import app.model.response.PrePersoResponseBody
import app.model.response.InvalidationResponseBody
import app.model.response.ActivationResponseBody
import app.model.response.PersonalizationResponseBody
import app.model.response.ReloadingResponseBody
import app.model.response.LockResponseBody
import app.model.response.TokenUpdateResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PersoApi {

    /**
     * With Call<Any> the response body is whatever the configured converter produces for an
     * untyped target, so callers cannot rely on a particular shape.
     */
    @POST("calypso/sse/nonce")
    fun requestNonce(@Body body: SignedIdentityRequest): Call<Any>

    @POST("calypso/sse/sse-registration")
    fun registerSse(@Body registrationRequest: SignedTicketCheck): Call<LockResponseBody>

    @POST("calypso/sse/safetynet/attestation")
    fun attestSafetyNet(@Body body: SignedAttestationRequest): Call<Any>

    @POST("calypso/applications/app-registration")
    fun registerApplication(@Body registrationRequest: SignedAuthRequest): Call<ProfileResponseBody>

    @POST("calypso/applications/identification")
    fun identify(@Body body: SignedActivationRequest): Call<TerminalResponseBody>

    /**
     * With encoded = true the operation name goes into the URL unchanged, so the caller must pass
     * an already URL-encoded segment; a slash in it adds path levels instead of being escaped.
     */
    @POST("calypso/applications/challenge/{calypsoOperationWhoNeedTheChallenge}")
    fun requestChallenge(@Body challengeRequestBody: SignedCredentialRequest, @Path(value = "calypsoOperationWhoNeedTheChallenge", encoded = true) calypsoOperationWhoNeedTheChallenge: String): Call<CardResponseBody>

    @POST("calypso/applications/preperso")
    fun prePersonalize(@Body body: SignedCertificateRequest): Call<PrePersoResponseBody>

    @POST("calypso/applications/perso")
    fun personalize(@Body body: TokenResponse): Call<PersoResponseBody>

    @POST("calypso/applications/instantiation")
    fun instantiate(@Body body: SignedVerificationRequest): Call<PersonalizationResponseBody>

    @POST("calypso/applications/reloading")
    fun reload(@Body body: TokenHolder): Call<ReloadingResponseBody>

    @POST("calypso/applications/token-update")
    fun updateToken(@Body body: SignedTicketActivation): Call<TokenUpdateResponseBody>

    @POST("calypso/applications/invalidation")
    fun invalidate(
            @Body body: SignedKeyRequest
    ): Call<InvalidationResponseBody>

    @POST("calypso/applications/removal")
    fun removeApplication(
            @Body body: SignedTicketPayload
    ): Call<Any>

    @POST("calypso/applications/notifications")
    fun sendNotification(@Body notificationRequest: SignedStepResponse): Call<ActivationResponseBody>
}
