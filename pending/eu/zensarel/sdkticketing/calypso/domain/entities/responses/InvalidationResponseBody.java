/*
 * Maps a JSON response with a status, three element objects and a signature, and gives it value
 * semantics. equals and hashCode cover all five fields, and toString prints each field on its own
 * line. isValidObject accepts a status made only of '0' characters; the class does no signature
 * check of its own.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003007;

import java.util.Objects;

/**
 * Keep protects the class from code shrinking, while Gson maps the JSON keys through the
 * SerializedName values.
 */
@Keep
public class InvalidationResponseBody  {
    @SerializedName("status")
    private String status = null;

    @SerializedName("he00002202")
    private HE00002202 he00002202 = null;

    @SerializedName("he00003003")
    private HE00003003 he00003003 = null;

    @SerializedName("he00003007")
    private HE00003007 he00003007 = null;

    @SerializedName("signature")
    private String signature = null;

    /**
     * Chaining setters like this one return this, so several values can be set in a single
     * expression.
     */
    public InvalidationResponseBody he00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
        return this;
    }

    public HE00002202 getHe00002202() {
        return he00002202;
    }

    public void setHe00002202(HE00002202 he00002202) {
        this.he00002202 = he00002202;
    }

    public InvalidationResponseBody he00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
        return this;
    }

    public HE00003003 getHe00003003() {
        return he00003003;
    }

    public void setHe00003003(HE00003003 he00003003) {
        this.he00003003 = he00003003;
    }

    public InvalidationResponseBody he00003007(HE00003007 he00003007) {
        this.he00003007 = he00003007;
        return this;
    }

    public HE00003007 getHe00003007() {
        return he00003007;
    }

    public void setHe00003007(HE00003007 he00003007) {
        this.he00003007 = he00003007;
    }

    public InvalidationResponseBody signature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public InvalidationResponseBody status(String status) {
        this.status = status;
        return this;
    }
    /**
     * Get status
     * @return status
     **/
    public String getStatus() {
        return status;
    }

    /**
     * Example: "000" is valid and "001" is not; a null status is invalid and an empty one is
     * valid.
     */
    public boolean isValidObject() {
        return status != null && status.replaceAll("0", "").isEmpty();
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public boolean equals(Object o) {
        // The same reference short-circuits to true without comparing fields.
        if (this == o) {
            return true;
        }
        // Comparing with getClass rather than instanceof means a subclass instance never equals an
        // InvalidationResponseBody.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InvalidationResponseBody invalidationResponseBody = (InvalidationResponseBody) o;
        // Objects.equals treats two nulls as equal, so responses with the same missing fields
        // still match.
        return Objects.equals(this.status, invalidationResponseBody.status) &&
                Objects.equals(this.he00002202, invalidationResponseBody.he00002202) &&
                Objects.equals(this.he00003003, invalidationResponseBody.he00003003) &&
                Objects.equals(this.he00003007, invalidationResponseBody.he00003007) &&
                Objects.equals(this.signature, invalidationResponseBody.signature);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hash(status, he00002202, he00003003, he00003007, signature);
    }

    @Override
    public String toString() {
        // Example output for status "00" with nothing else set: the header line, "    status: 00",
        // then four lines ending in "null", then "}".
        StringBuilder sb = new StringBuilder();
        sb.append("class InvalidationResponseBody {\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    he00002202: ").append(toIndentedString(he00002202)).append("\n");
        sb.append("    he00003003: ").append(toIndentedString(he00003003)).append("\n");
        sb.append("    he00003007: ").append(toIndentedString(he00003007)).append("\n");
        sb.append("    signature: ").append(toIndentedString(signature)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Every newline in a nested value's text gets four spaces after it, so a multi-line
        // element lines up under its label, e.g. "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }
}
