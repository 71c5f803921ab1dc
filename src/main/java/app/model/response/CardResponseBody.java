/*
 * Gson-filled response whose fields start as null, so any key missing from the JSON stays null.
 * Callers read the keys and profile objects and check the status.
 */
package app.model.response;

import card.model.AidWrapper;
import card.model.Certificate3;
import card.model.Challenge;
import card.model.CustomerId;

import com.google.gson.annotations.SerializedName;

public class CardResponseBody {

    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private CustomerId info = null;

    @SerializedName("he00003003")
    private AidWrapper details = null;

    @SerializedName("he00003007")
    private Challenge keys = null;

    @SerializedName("he00008100")
    private Certificate3 profile = null;

    @SerializedName("signature")
    private String signature = null;


    public final Challenge getKeys() {
        return this.keys;
    }

    public final Certificate3 getProfile() {
        return this.profile;
    }

    /**
     * Removing every '0' must leave nothing, so "00" passes while null or "01" fails.
     */
    public final boolean isStatusZero() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }
}
