/*
 * Gson-mapped response carrying a status, two nested objects under fixed keys and a signature.
 * Only the status is read back, either raw or through the all-zero check.
 */
package app.model.response;

import card.model.AidWrapper;
import card.model.CustomerId;

import com.google.gson.annotations.SerializedName;

public class ActivationResponseBody {

    @SerializedName("status")
    private String status;

    @SerializedName("he00002202")
    private CustomerId info;

    @SerializedName("he00003003")
    private AidWrapper details;

    @SerializedName("signature")
    private String signature;

    public ActivationResponseBody(String status, CustomerId info, AidWrapper details, String signature) {
        this.status = status;
        this.info = info;
        this.details = details;
        this.signature = signature;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * True only for a non-null status made entirely of '0' characters, e.g. "0000"; "0010" gives
     * false and an empty string gives true.
     */
    public final boolean isStatusZero() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }
}
