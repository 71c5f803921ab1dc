/*
 * Gson body for attestation that shares the first three coded keys with the identification request
 * and adds the attestation text.
 */
package app.payload;

import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;

import com.google.gson.annotations.SerializedName;

/** Body of the SafetyNet attestation call. */
public class SignedAttestationRequest extends SignedBody {

    @SerializedName("he00002000")
    private SdkVersions ticketInfo;

    @SerializedName("he00002100")
    private DeviceInfo deviceInfo;

    @SerializedName("he00002202")
    private CustomerId appInfo;

    /**
     * This is the only key with a plain name, and renaming the Java field does not change it.
     */
    @SerializedName("attestation")
    private String attestation;

    public SignedAttestationRequest(SdkVersions ticketInfo, DeviceInfo deviceInfo, CustomerId appInfo, String attestation) {
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.attestation = attestation;
        // Called last, once all four fields are set.
        sign();
    }
}
