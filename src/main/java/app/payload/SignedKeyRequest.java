/*
 * Builds the signed body of the invalidation call: the four shared values plus a challenge and the
 * certificate summary. The constructor must assign all of them before sign, since the signature is
 * taken once, over the values present then; changing a field afterwards would send a value the
 * signature does not cover.
 */
package app.payload;

import card.model.AidWrapper;
import card.model.CertificateSummary;
import card.model.Challenge;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;

import com.google.gson.annotations.SerializedName;

/** Body of the invalidation call. */
public class SignedKeyRequest extends SignedBody {

    @SerializedName("he00002000")
    private SdkVersions ticketInfo;

    @SerializedName("he00002100")
    private DeviceInfo deviceInfo;

    @SerializedName("he00002202")
    private CustomerId appInfo;

    @SerializedName("he00003003")
    private AidWrapper walletInfo;

    @SerializedName("he00003007")
    private Challenge challenge;

    @SerializedName("he00008104")
    private CertificateSummary certificateSummary;

    public SignedKeyRequest(SdkVersions ticketInfo, DeviceInfo deviceInfo, CustomerId appInfo, AidWrapper walletInfo, Challenge challenge, CertificateSummary certificateSummary) {
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.walletInfo = walletInfo;
        this.challenge = challenge;
        this.certificateSummary = certificateSummary;
        sign();
    }
}
