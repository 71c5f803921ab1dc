/*
 * Builds the signed body of the pre-personalization call from seven values, each sent under its
 * JSON key. The constructor assigns every field before calling sign, because SignedBody signs only
 * the fields set at that moment; moving sign earlier would leave later values out of the signature
 * while Gson still sends them. A null argument is left out of the signed text.
 */
package app.payload;

import card.model.AidWrapper;
import card.model.AuthenticatorDetails;
import card.model.Certificate2;
import card.model.CertificateText;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;

import com.google.gson.annotations.SerializedName;

/** Body of the pre-personalization call. */
public class SignedCertificateRequest extends SignedBody {

    @SerializedName("he00002000")
    private SdkVersions ticketInfo;

    @SerializedName("he00002100")
    private DeviceInfo deviceInfo;

    @SerializedName("he00002202")
    private CustomerId appInfo;

    @SerializedName("he00003003")
    private AidWrapper walletInfo;

    @SerializedName("he00005001")
    private AuthenticatorDetails userInfo;

    @SerializedName("he00008102")
    private CertificateText certificateText;

    @SerializedName("he00008201")
    private Certificate2 certificate2;

    public SignedCertificateRequest(SdkVersions ticketInfo, DeviceInfo deviceInfo, CustomerId appInfo, AidWrapper walletInfo, AuthenticatorDetails userInfo, CertificateText certificateText, Certificate2 certificate2) {
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.walletInfo = walletInfo;
        this.userInfo = userInfo;
        this.certificateText = certificateText;
        this.certificate2 = certificate2;
        sign();
    }
}
