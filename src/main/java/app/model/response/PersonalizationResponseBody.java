/*
 * Response mapping nine JSON keys to a status, seven nested card objects and a signature. Getters
 * expose five of the nested objects, and isStatusZero() checks the status.
 */
package app.model.response;

import card.model.Aid;
import card.model.AidEntry;
import card.model.AidInfo;
import card.model.AidWrapper;
import card.model.CustomerId;
import card.model.FileStructure;
import card.model.StartupInfo;

import com.google.gson.annotations.SerializedName;

public class PersonalizationResponseBody {

    @SerializedName("status")
    private String status;

    @SerializedName("he00002201")
    private Aid header;

    @SerializedName("he00002202")
    private CustomerId info;

    @SerializedName("he00003001")
    private StartupInfo cardInfo;

    @SerializedName("he00003002")
    private FileStructure appData;

    @SerializedName("he00003003")
    private AidWrapper details;

    @SerializedName("he00003005")
    private AidEntry flags;

    @SerializedName("he00003006")
    private AidInfo profile;

    @SerializedName("signature")
    private String signature;

    /**
     * Takes every field in declaration order; Gson can still fill the fields directly when
     * deserializing.
     */
    public PersonalizationResponseBody(String status, Aid header, CustomerId info, StartupInfo cardInfo, FileStructure appData, AidWrapper details, AidEntry flags, AidInfo profile, String signature) {
        this.status = status;
        this.header = header;
        this.info = info;
        this.cardInfo = cardInfo;
        this.appData = appData;
        this.details = details;
        this.flags = flags;
        this.profile = profile;
        this.signature = signature;
    }

    public final Aid getHeader() {
        return this.header;
    }

    public final StartupInfo getCardInfo() {
        return this.cardInfo;
    }

    public final FileStructure getAppData() {
        return this.appData;
    }

    public final AidEntry getFlags() {
        return this.flags;
    }

    public final AidWrapper getDetails() {
        return this.details;
    }

    /**
     * Accepts only a non-null status of zeros: "00" yields true, "0A" and null yield false, and an
     * empty string yields true.
     */
    public final boolean isStatusZero() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }
}
