/*
 * Models a pre-personalisation response with a status, HE00002202, HE00003003 and HE00005000
 * elements and a signature. Each field has a void setter and a chainable setter that returns this.
 * equals, hashCode and toString each use all five fields. isValidObject reports whether status is
 * non-null and made only of '0' characters.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005000;

import java.util.Objects;

/**
 * Keeps the class and its members under their declared names through shrinking, so Gson's
 * SerializedName mapping keeps working.
 */
@Keep
public class PrePersoResponseBody {

    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private HE00002202 he00002202 = null;

    @SerializedName("he00003003")
    private HE00003003 he00003003 = null;

    @SerializedName("he00005000")
    private HE00005000 he00005000 = null;

    /**
     * Part of equals, hashCode and toString like every other field; it is not verified anywhere in
     * this class.
     */
    @SerializedName("signature")
    private String signature = null;


    /**
     * Chainable setter that returns this, so a body can be built in one expression, for example
     * new PrePersoResponseBody().status("00").signature(s).
     */
    public PrePersoResponseBody status(String status) {
        this.status = status;
        return this;
    }

    public PrePersoResponseBody he00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
        return this;
    }

    public PrePersoResponseBody he00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
        return this;
    }

    public PrePersoResponseBody he00005000(HE00005000 he00005000) {
        this.he00005000 = he00005000;
        return this;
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
     * Get he00003003
     *
     * @return he00003003
     **/
    public HE00003003 getHe00003003() {
        return he00003003;
    }

    public void setHe00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
    }

    /**
     * Get he00005000
     *
     * @return he00005000
     **/
    public HE00005000 getHe00005000() {
        return he00005000;
    }

    public void setHe00005000(HE00005000 he00005000) {
        this.he00005000 = he00005000;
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

    public PrePersoResponseBody signature(String signature) {
        this.signature = signature;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // A null argument or one of a different runtime class is unequal, which also rules out
        // subclasses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PrePersoResponseBody prePersoResponseBody = (PrePersoResponseBody) o;
        // Every field is compared with Objects.equals, so a null on both sides counts as a match.
        return Objects.equals(this.status, prePersoResponseBody.status) &&
                Objects.equals(this.he00002202, prePersoResponseBody.he00002202) &&
                Objects.equals(this.he00003003, prePersoResponseBody.he00003003) &&
                Objects.equals(this.he00005000, prePersoResponseBody.he00005000) &&
                Objects.equals(this.signature, prePersoResponseBody.signature);
    }

    @Override
    public int hashCode() {
        // Built from the same five fields as equals, which keeps the two consistent.
        return Objects.hash(status, he00002202, he00003003, he00005000, signature);
    }

    @Override
    public java.lang.String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class PrePersoResponseBody {\n");
        // One labelled line per field; a null field prints as the text "null".
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    he00002202: ").append(toIndentedString(he00002202)).append("\n");
        sb.append("    he00003003: ").append(toIndentedString(he00003003)).append("\n");
        sb.append("    he00005000: ").append(toIndentedString(he00005000)).append("\n");
        sb.append("    signature: ").append(toIndentedString(signature)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces, so "x\ny" becomes "x\n    y".
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Valida se o object esta correcto
     */
    public boolean isValidObject() {
        // Status "000" passes, "001" leaves "1" and fails, and a null status fails without any
        // replacement.
        if (status == null)
            return false;
        else if (status.replaceAll("0", "").isEmpty())
            return true;
        else
            return false;
    }

}
