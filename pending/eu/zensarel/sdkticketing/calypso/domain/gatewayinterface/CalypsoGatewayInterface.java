/*
 * Declares fourteen remote calls for Calypso ticketing operations as a single stateless interface.
 * Each method pairs a relative path under calypso/ with one request body class and returns i_2
 * parameterised by the matching response body class, named after the same operation. The paths
 * fall into two groups: applications/ for application operations, and sse/ for registration, nonce
 * and attestation. Nothing in the interface enforces an order between the calls. @Keep keeps the
 * interface and its annotated methods through code shrinking.
 */
package eu.zensarel.sdkticketing.calypso.domain.gatewayinterface;

import Pc.i_2;

import Rc.a_2;
import Rc.o_2;
import Rc.s_2;

import androidx.annotation.Keep;

import eu.zensarel.sdkticketing.calypso.domain.entities.requests.ApplicationRegistrationRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.AttestationRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.ChallengeRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.IdentificationRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.InstantiationRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.InvalidationRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.NonceRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.NotificationRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.PersoRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.PrePersoRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.ReloadingRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.RemovalRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.SSERegistrationRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.requests.TokenUpdateRequestBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.ApplicationRegistrationResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.AttestationResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.ChallengeResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.IdentificationResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.InstantiationResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.InvalidationResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.NonceResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.NotificationResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.PersoResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.PrePersoResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.ReloadingResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.RemovalResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.SSERegistrationResponseBody;
import eu.zensarel.sdkticketing.calypso.domain.entities.responses.TokenUpdateResponseBody;

@Keep
public interface CalypsoGatewayInterface {
  @o_2("calypso/applications/app-registration")
  i_2<ApplicationRegistrationResponseBody> sendApplicationRegistrationRequest(
      @a_2 ApplicationRegistrationRequestBody applicationRegistrationRequestBody);

  /**
   * Attestation is the only path nested one level deeper, under sse/safetynet/, and its parameter
   * is named attestationReq.
   */
  @o_2("calypso/sse/safetynet/attestation")
  i_2<AttestationResponseBody> sendAttestationRequest(
      @a_2 AttestationRequestBody attestationReq);

  /**
   * The only method with a second parameter: its annotation names
   * calypsoOperationWhoNeedTheChallenge, the same token that appears in braces in the path, and
   * sets encoded to true. Every other path is a fixed string.
   */
  @o_2("calypso/applications/challenge/{calypsoOperationWhoNeedTheChallenge}")
  i_2<ChallengeResponseBody> sendChallenge(
      @a_2 ChallengeRequestBody challengeRequestBody,
      @s_2(value = "calypsoOperationWhoNeedTheChallenge", encoded = true) String calypsoOperationWhoNeedTheChallenge);

  @o_2("calypso/applications/identification")
  i_2<IdentificationResponseBody> sendIdentificationRequest(
      @a_2 IdentificationRequestBody identificationRequestBody);

  @o_2("calypso/applications/instantiation")
  i_2<InstantiationResponseBody> sendInstantiationRequest(
      @a_2 InstantiationRequestBody instantiationRequestBody);

  @o_2("calypso/applications/invalidation")
  i_2<InvalidationResponseBody> sendInvalidation(
      @a_2 InvalidationRequestBody invalidationRequestBody);

  /**
   * Nonce, SSE registration and attestation are the three calls under sse/; the rest are under
   * applications/.
   */
  @o_2("calypso/sse/nonce")
  i_2<NonceResponseBody> sendNonceRequest(@a_2 NonceRequestBody nonceRequestBody);

  /**
   * The body parameter is named calypsoEvent, although its type is NotificationRequestBody; the
   * path segment is the plural notifications.
   */
  @o_2("calypso/applications/notifications")
  i_2<NotificationResponseBody> sendNotificationRequest(
      @a_2 NotificationRequestBody calypsoEvent);

  /**
   * Personalisation and pre-personalisation use separate paths and separate body types, so a
   * request object of one cannot be sent to the other.
   */
  @o_2("calypso/applications/perso")
  i_2<PersoResponseBody> sendPersonalizationRequest(
      @a_2 PersoRequestBody persoRequestBody);

  @o_2("calypso/applications/preperso")
  i_2<PrePersoResponseBody> sendPrePersoRequest(@a_2 PrePersoRequestBody prePersoRequestBody);

  @o_2("calypso/applications/reloading")
  i_2<ReloadingResponseBody> sendReloadRequest(@a_2 ReloadingRequestBody reloadingRequestBody);

  @o_2("calypso/applications/removal")
  i_2<RemovalResponseBody> sendRemoval(@a_2 RemovalRequestBody removalRequestBody);

  @o_2("calypso/sse/sse-registration")
  i_2<SSERegistrationResponseBody> sendSSERegistrationRequest(
      @a_2 SSERegistrationRequestBody sseRegistrationRequestBody);

  /**
   * The TokenUpdateResponseBody that comes back counts as valid only if isValidObject finds a
   * status made solely of zeros.
   */
  @o_2("calypso/applications/token-update")
  i_2<TokenUpdateResponseBody> sendTokenUpdate(@a_2 TokenUpdateRequestBody tokenUpdate);
}
