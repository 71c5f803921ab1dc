/*
 * Response mapping a status, four nested objects and a signature from fixed JSON keys. Callers
 * read profile and keyset and check the status through isStatusZero().
 */
package app.model.response;

import card.model.AidWrapper;
import card.model.Certificate3;
import card.model.CertificateSummary;
import card.model.CustomerId;

import com.google.gson.annotations.SerializedName;

public class ProfileResponseBody {

    @SerializedName("status")
    private String status;

    @SerializedName("he00002202")
    private CustomerId info;

    @SerializedName("he00003003")
    private AidWrapper details;

    @SerializedName("he00008100")
    private Certificate3 profile;

    @SerializedName("he00008104")
    private CertificateSummary keyset;

    @SerializedName("signature")
    private String signature;

    /**
     * Fills every field in declaration order; no argument is checked, so nulls pass straight
     * through.
     */
    public ProfileResponseBody(String status, CustomerId info, AidWrapper details, Certificate3 profile, CertificateSummary keyset, String signature) {
        this.status = status;
        this.info = info;
        this.details = details;
        this.profile = profile;
        this.keyset = keyset;
        this.signature = signature;
    }

    public final Certificate3 getProfile() {
        return this.profile;
    }

    public final CertificateSummary getKeyset() {
        return this.keyset;
    }

    /**
     * Non-null and zeros only: "0000" is true, "0001" and null are false, and "" is true.
     */
    public final boolean isStatusZero() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }
}
