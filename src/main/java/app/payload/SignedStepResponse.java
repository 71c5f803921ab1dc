/*
 * Builds the signed body of the step notification call: the shared values and certificate summary,
 * then the step's result, name and type under plain JSON keys. The Integer result and type enter
 * the signed text through their decimal toString, so a result of 0 adds the character 0 while a
 * null result adds nothing. All eight values are set before sign runs.
 */
package app.payload;

import card.model.AidWrapper;
import card.model.CertificateSummary;
import card.model.CustomerId;
import card.model.DeviceInfo;
import card.model.SdkVersions;

import com.google.gson.annotations.SerializedName;

/** Body of the step notification call: the step's name, its result and type. */
public class SignedStepResponse extends SignedBody {

    @SerializedName("he00002000")
    private SdkVersions ticketInfo;

    @SerializedName("he00002100")
    private DeviceInfo deviceInfo;

    @SerializedName("he00002202")
    private CustomerId appInfo;

    @SerializedName("he00003003")
    private AidWrapper walletInfo;

    @SerializedName("he00008104")
    private CertificateSummary certificateSummary;

    @SerializedName("result")
    private Integer result;

    @SerializedName("step")
    private String step;

    @SerializedName("type")
    private Integer type;

    public SignedStepResponse(SdkVersions ticketInfo, DeviceInfo deviceInfo, CustomerId appInfo, AidWrapper walletInfo, CertificateSummary certificateSummary, Integer result, String step, Integer type) {
        this.ticketInfo = ticketInfo;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.walletInfo = walletInfo;
        this.certificateSummary = certificateSummary;
        this.result = result;
        this.step = step;
        this.type = type;
        sign();
    }
}
