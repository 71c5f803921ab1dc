/*
 * Holds an SSE registration response made of a status, an HE00002202 element and a signature, with
 * getters and setters and a status check.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;

/**
 * Keeps the class and its members under their declared names through shrinking, so Gson's field
 * mapping stays intact.
 */
@Keep
public class SSERegistrationResponseBody {

    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private HE00002202 he00002202 = null;

    @SerializedName("signature")
    private String signature = null;


    /**
     * Assigns all three fields as given, with no checks, so nulls are stored as is.
     */
    public SSERegistrationResponseBody(String status, HE00002202 he00002202, String signature) {
        this.status = status;
        this.he00002202 = he00002202;
        this.signature = signature;
    }

    /**
     * Get status
     *
     * @return status
     **/
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Get he00002202
     *
     * @return he00002202
     **/
    public HE00002202 getHe00002202() {
        return he00002202;
    }

    public void setHe00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
    }

    /**
     * Get signature
     *
     * @return signature
     **/
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Valida se o object esta correcto
     */
    public boolean isValidObject() {
        // Null fails; otherwise removing every '0' must leave nothing, so "00" passes and "02"
        // fails.
        if (status == null)
            return false;
        else if (status.replaceAll("0", "").isEmpty())
            return true;
        else
            return false;
    }

}
