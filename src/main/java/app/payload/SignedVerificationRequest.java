/*
 * Builds the signed body of the instantiation call; its fields and JSON keys are the same six as
 * the challenge body's, so the two differ only in the call they are sent to. Every value is
 * assigned before sign, as SignedBody signs the non-null fields present at that moment and ignores
 * any assigned later.
 */
package app.payload;

import card.model.AidWrapper;
import card.model.CertificateDetails;
import card.model.CertificateSummary;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;

import com.google.gson.annotations.SerializedName;

/** Body of the instantiation call. */
public class SignedVerificationRequest extends SignedBody {

    @SerializedName("he00002000")
    private SdkVersions ticketInfo;

    @SerializedName("he00002100")
    private DeviceInfo deviceInfo;

    @SerializedName("he00002202")
    private CustomerId appInfo;

    @SerializedName("he00003003")
    private AidWrapper walletInfo;

    @SerializedName("he00008101")
    private CertificateDetails certificateDetails;

    @SerializedName("he00008104")
    private CertificateSummary certificateSummary;

    public SignedVerificationRequest(SdkVersions ticketInfo, DeviceInfo deviceInfo, CustomerId appInfo, AidWrapper walletInfo, CertificateDetails certificateDetails, CertificateSummary certificateSummary) {
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.walletInfo = walletInfo;
        this.certificateDetails = certificateDetails;
        this.certificateSummary = certificateSummary;
        sign();
    }
}
