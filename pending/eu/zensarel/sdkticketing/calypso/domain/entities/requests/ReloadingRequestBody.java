/*
 * Holds a Reloading request body for Gson. It combines the values and signature of a
 * ReloadingRequestBodyPodata with an optional he00005002 from a PersoRequestBodyPersoserverdata,
 * which this class reuses as its server-data part. It computes no signature and does not override
 * toString, so it has no field-joining text of its own. getPoData and getReloadServerData rebuild
 * the two parts from the flat fields, and setPoData and setReloadServerData write them back. The
 * field layout and copying rules match PersoRequestBody, with a Podata part of a different type.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005001;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005002;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008103;

@Keep
public class ReloadingRequestBody {

    @SerializedName("he00002000")
    private HE00002000 he00002000 = null;

    @SerializedName("he00002100")
    private HE00002100 he00002100 = null;

    @SerializedName("he00002202")
    private HE00002202 he00002202 = null;

    @SerializedName("he00003003")
    private HE00003003 he00003003 = null;

    @SerializedName("he00005001")
    private HE00005001 he00005001 = null;

    @SerializedName("he00008103")
    private HE00008103 he00008103 = null;

    @SerializedName("token")
    private String token = null;

    @SerializedName("type")
    private Integer type = null;

    /**
     * Taken from the Podata part as is. Nothing in this class computes or checks it.
     */
    @SerializedName("signature")
    private String signature = null;

    /**
     * Stays null unless a non-null server-data part with a non-null value is given, or a setter
     * sets it.
     */
    @SerializedName("he00005002")
    private HE00005002 he00005002 = null;

    /**
     * poData is read at once and must not be null. persoServerData may be null or hold a null
     * value, and in both cases he00005002 keeps its null initial value.
     */
    public ReloadingRequestBody(
        ReloadingRequestBodyPodata poData,
        PersoRequestBodyPersoserverdata persoServerData) {
        this.he00002000 = poData.getHe00002000();
        this.he00002100 = poData.getHe00002100();
        this.he00002202 = poData.getHe00002202();
        this.he00003003 = poData.getHe00003003();
        this.he00005001 = poData.getHe00005001();
        this.he00008103 = poData.getHe00008103();
        this.token = poData.getToken();
        this.type = poData.getType();
        // Copied unchanged from the Podata part. This class does not recompute it after adding
        // he00005002 below.
        this.signature = poData.getSignature();
        if (persoServerData != null && persoServerData.getHe00005002() != null) {
            this.he00005002 = persoServerData.getHe00005002();
        }
    }

    /**
     * Get he00002000
     *
     * @return he00002000
     **/
    public HE00002000 getHe00002000() {
        return he00002000;
    }

    /**
     * Get he00002100
     *
     * @return he00002100
     **/
    public HE00002100 getHe00002100() {
        return he00002100;
    }

    /**
     * Get he00002202
     *
     * @return he00002202
     **/
    public HE00002202 getHe00002202() {
        return he00002202;
    }

    /**
     * Get he00003003
     *
     * @return he00003003
     **/
    public HE00003003 getHe00003003() {
        return he00003003;
    }

    /**
     * Get he00005001
     *
     * @return he00005001
     **/
    public HE00005001 getHe00005001() {
        return he00005001;
    }

    /**
     * Get he00005002
     *
     * @return he00005002
     **/
    public HE00005002 getHe00005002() {
        return he00005002;
    }

    /**
     * Get he00008103
     *
     * @return he00008103
     **/
    public HE00008103 getHe00008103() {
        return he00008103;
    }

    /**
     * Get poData
     *
     * @return poData
     **/
    public ReloadingRequestBodyPodata getPoData() {
        // Builds a new ReloadingRequestBodyPodata from the current fields. The stored signature is
        // not passed to it.
        return new ReloadingRequestBodyPodata(this.he00002000, this.he00002100, this.he00002202,
            this.he00003003, this.getHe00005001(),this.he00008103, this.token, this.type);
    }

    /**
     * Get reloadServerData
     *
     * @return reloadServerData
     **/
    public PersoRequestBodyPersoserverdata getReloadServerData() {
        // The server-data part reuses PersoRequestBodyPersoserverdata, and its value may be null.
        return new PersoRequestBodyPersoserverdata(this.he00005002);
    }


    /**
     * Get signature
     *
     * @return signature
     **/
    public String getSignature() {
        return signature;
    }

    /**
     * Get token
     *
     * @return token
     **/
    public String getToken() {
        return token;
    }

    /**
     * Get type
     *
     * @return type
     **/
    public Integer getType() {
        return type;
    }

    /**
     * Changing a field through any setter leaves signature as it was. Nothing in this class
     * updates it.
     */
    public void setHe00002000(HE00002000 he00002000) {
        this.he00002000 = he00002000;
    }

    public void setHe00002100(HE00002100 he00002100) {
        this.he00002100 = he00002100;
    }

    public void setHe00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
    }

    public void setHe00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
    }

    public void setHe00005001(HE00005001 he00005001) {
        this.he00005001 = he00005001;
    }

    public void setHe00005002(HE00005002 he00005002) {
        this.he00005002 = he00005002;
    }

    public void setHe00008103(HE00008103 he00008103) {
        this.he00008103 = he00008103;
    }

    /**
     * Overwrites every Podata-derived field, signature included, and leaves he00005002 as it was.
     */
    public void setPoData(ReloadingRequestBodyPodata poData) {
        this.he00002000 = poData.getHe00002000();
        this.he00002100 = poData.getHe00002100();
        this.he00002202 = poData.getHe00002202();
        this.he00003003 = poData.getHe00003003();
        this.he00005001 = poData.getHe00005001();
        this.he00008103 = poData.getHe00008103();
        this.token = poData.getToken();
        this.type = poData.getType();
        this.signature = poData.getSignature();
    }

    /**
     * The argument is dereferenced without a check, so it must not be null. A null value inside it
     * clears he00005002.
     */
    public void setReloadServerData(
        PersoRequestBodyPersoserverdata reloadServerData) {
        this.setHe00005002(reloadServerData.getHe00005002());
    }


    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
