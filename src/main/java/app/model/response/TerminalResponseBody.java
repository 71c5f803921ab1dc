/*
 * Gson-filled response with a status, four nested objects and a signature, all null until set.
 * Callers read the terminal object and check the status.
 */
package app.model.response;

import card.model.AidWrapper;
import card.model.CertificateInfo;
import card.model.Counter;
import card.model.CustomerId;

import com.google.gson.annotations.SerializedName;

public class TerminalResponseBody {

    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private CustomerId info = null;

    @SerializedName("he00003003")
    private AidWrapper details = null;

    @SerializedName("he00003004")
    private Counter applets = null;

    @SerializedName("he00008200")
    private CertificateInfo terminal = null;

    @SerializedName("signature")
    private String signature = null;


    public final CertificateInfo getTerminal() {
        return this.terminal;
    }

    /**
     * Returns true for "0", "000" or an empty status, and false for null or any non-zero
     * character.
     */
    public final boolean isStatusZero() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }
}
