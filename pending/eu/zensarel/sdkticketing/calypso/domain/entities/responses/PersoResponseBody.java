/*
 * Models a personalisation response with a status, three element objects, a script count and a
 * signature. Each field can be set through a void setter or through a chainable method that
 * returns this. equals and hashCode cover all six fields, signature included. toString prints
 * every field on its own line, indenting nested multi-line values. isValidObject accepts a status
 * only when it is non-null and consists solely of '0' characters.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005000;

import java.util.Objects;

/**
 * Keeps the class and its members under their declared names through shrinking, so Gson can still
 * match the SerializedName fields.
 */
@Keep
public class PersoResponseBody {

    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private HE00002202 he00002202 = null;

    @SerializedName("he00003003")
    private HE00003003 he00003003 = null;

    @SerializedName("he00005000")
    private HE00005000 he00005000 = null;

    /**
     * The JSON key has hyphens, which a Java name cannot hold, so this annotation maps it. Because
     * the type is boxed, a missing key stays null rather than 0.
     */
    @SerializedName("number-of-scripts")
    private Integer numberOfScripts = null;

    @SerializedName("signature")
    private String signature = null;


    /**
     * Chainable setters like this one assign the same fields as the void setters, so the two
     * styles can be mixed freely.
     */
    public PersoResponseBody status(String status) {
        this.status = status;
        return this;
    }

    public PersoResponseBody he00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
        return this;
    }

    public PersoResponseBody he00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
        return this;
    }

    public PersoResponseBody he00005000(HE00005000 he00005000) {
        this.he00005000 = he00005000;
        return this;
    }

    public PersoResponseBody numberOfScripts(Integer numberOfScripts) {
        this.numberOfScripts = numberOfScripts;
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

    /**
     * Get numberOfScripts
     *
     * @return numberOfScripts
     **/
    public Integer getNumberOfScripts() {
        return numberOfScripts;
    }

    public void setNumberOfScripts(Integer numberOfScripts) {
        this.numberOfScripts = numberOfScripts;
    }

    public PersoResponseBody signature(String signature) {
        this.signature = signature;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass is never equal even when
        // every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PersoResponseBody persoResponseBody = (PersoResponseBody) o;
        // Null-safe comparison of all six fields: two bodies with both signatures null compare
        // equal on that field.
        return Objects.equals(this.status, persoResponseBody.status) &&
                Objects.equals(this.he00002202, persoResponseBody.he00002202) &&
                Objects.equals(this.he00003003, persoResponseBody.he00003003) &&
                Objects.equals(this.he00005000, persoResponseBody.he00005000) &&
                Objects.equals(this.numberOfScripts, persoResponseBody.numberOfScripts) &&
                Objects.equals(this.signature, persoResponseBody.signature);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(status, he00002202, he00003003, he00005000, numberOfScripts, signature);
    }

    @Override
    public java.lang.String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class PersoResponseBody {\n");
        // Each value goes through toIndentedString so null prints as "null" and nested output
        // stays under its label.
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    he00002202: ").append(toIndentedString(he00002202)).append("\n");
        sb.append("    he00003003: ").append(toIndentedString(he00003003)).append("\n");
        sb.append("    he00005000: ").append(toIndentedString(he00005000)).append("\n");
        sb.append("    numberOfScripts: ").append(toIndentedString(numberOfScripts)).append("\n");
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
        // Example: a nested value printing "a\nb" becomes "a\n    b", lining its later lines up
        // inside this block.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Valida se o object esta correcto
     */
    public boolean isValidObject() {
        // "0" and "0000" pass, "1" and "0a" fail, and an empty status also passes because nothing
        // is left after stripping.
        if (status == null)
            return false;
        else if (status.replaceAll("0", "").isEmpty())
            return true;
        else
            return false;
    }

}
