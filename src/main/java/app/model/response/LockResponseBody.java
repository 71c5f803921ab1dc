/*
 * Gson-mapped response with a status, one nested object and a signature; only the all-zero status
 * check reads it back.
 */
package app.model.response;

import card.model.CustomerId;

import com.google.gson.annotations.SerializedName;

public class LockResponseBody {

    @SerializedName("status")
    private String status;

    @SerializedName("he00002202")
    private CustomerId info;

    @SerializedName("signature")
    private String signature;

    public LockResponseBody(String status, CustomerId info, String signature) {
        this.status = status;
        this.info = info;
        this.signature = signature;
    }

    /**
     * Null gives false, "000" gives true and "010" gives false.
     */
    public final boolean isStatusZero() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }
}
