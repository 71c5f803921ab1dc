/*
 * Declares the operations of a consent service as an Android IInterface, so callers can reach it
 * across a Binder boundary. Most methods take a ConditionalUserPropertyParcel along with their
 * payload. These cover session begin and end, scheduler start and stop, queue flush and batch
 * upload, consent and default-parameter updates, and callback or listener registration. The four
 * calls without a parcel name their target by an app id string instead.
 */
package app.consent;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IConsentService extends IInterface {
    void beginSession(ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    void clearConditionalUserProperty(ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    void disconnect(ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    void endSession(ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    /**
     * The configuration comes back as a raw byte array, and the interface declares no parsed form.
     */
    byte[] fetchConfig(String appId, ConfigRequest configRequest);

    void flushQueue(ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    /**
     * The list is raw with no declared element type, so callers must cast each entry themselves.
     */
    List getConditionalUserProperties(String appId, String origin, String name);

    String getAppInstanceId(ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    SessionInfo getSessionData(ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    List getUserProperties(String appId, String origin, String name, boolean includeAll);

    void initializeService(ConditionalUserPropertyParcel conditionalUserPropertyParcel, ClientOptions clientOptions, CallOptions callOptions);

    void insertAppEvent(AppEvent appEvent, ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    /**
     * Unlike most methods here, this takes no parcel and describes the event only by a timestamp
     * and three strings.
     */
    void logEvent(long timestamp, String name, String origin, String appId);

    List query(String origin, String name, ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    List queryUserProperties(String origin, String name, boolean includeAll, ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    void registerCallback(ConditionalUserPropertyParcel conditionalUserPropertyParcel, EventCallback eventCallback);

    void registerEventListener(ClickListener clickListener, ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    void setConsent(ConditionalUserPropertyParcel conditionalUserPropertyParcel, Bundle bundle, ConsentSettings consentSettings);

    void setDefaultParameters(Bundle bundle, ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    void startScheduler(ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    void stopScheduler(ConditionalUserPropertyParcel conditionalUserPropertyParcel);

    void uploadBatch(ConfigRequest configRequest, ConditionalUserPropertyParcel conditionalUserPropertyParcel);
}
