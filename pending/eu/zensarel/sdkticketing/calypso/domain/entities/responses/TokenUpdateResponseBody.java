/*
 * Holds the JSON body returned for a token update. Each SerializedName key maps a JSON member onto
 * one of the five fields, and callers read them through getters or set them with plain setters or
 * with chained methods that return this. isValidObject judges success from the status string
 * alone, so the three element fields and the signature never affect it. equals, hashCode and
 * toString all cover the same five fields, and @Keep retains the class through code shrinking.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.responses;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005000;

import java.util.Objects;

@Keep
public class TokenUpdateResponseBody {
  /**
   * Stays null when the JSON has no status key, and isValidObject then returns false.
   */
  @SerializedName("status")
  private String status = null;

  @SerializedName("he00002202")
  private HE00002202 he00002202 = null;

  @SerializedName("he00003003")
  private HE00003003 he00003003 = null;

  @SerializedName("he00005000")
  private HE00005000 he00005000 = null;

  @SerializedName("signature")
  private String signature = null;

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals this
    // class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TokenUpdateResponseBody tokenUpdateResponse = (TokenUpdateResponseBody) o;
    return Objects.equals(this.status, tokenUpdateResponse.status)
        && Objects.equals(this.he00002202, tokenUpdateResponse.he00002202)
        && Objects.equals(this.he00003003, tokenUpdateResponse.he00003003)
        && Objects.equals(this.he00005000, tokenUpdateResponse.he00005000)
        && Objects.equals(this.signature, tokenUpdateResponse.signature);
  }

  public HE00002202 getHe00002202() {
    return this.he00002202;
  }

  public HE00003003 getHe00003003() {
    return this.he00003003;
  }

  public HE00005000 getHe00005000() {
    return this.he00005000;
  }

  public String getSignature() {
    return this.signature;
  }

  public String getStatus() {
    return this.status;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal bodies give equal hash codes; null
    // fields are accepted by Objects.hash.
    return Objects.hash(status, he00002202, he00003003, he00005000, signature);
  }

  /**
   * Chained form of setHe00002202 that returns this, so several fields can be set in one
   * expression.
   */
  public TokenUpdateResponseBody he00002202(HE00002202 he00002202) {
    this.he00002202 = he00002202;
    return this;
  }

  public TokenUpdateResponseBody he00003003(HE00003003 he00003003) {
    this.he00003003 = he00003003;
    return this;
  }

  public TokenUpdateResponseBody he00005000(HE00005000 he00005000) {
    this.he00005000 = he00005000;
    return this;
  }

  /**
   * For example, "0" and "000" pass, while "001" and null fail; an empty string also passes, since
   * removing zeros leaves it empty.
   */
  public boolean isValidObject() {
    // Valid only when a status is present and it consists solely of zeros
    return status != null && status.replaceAll("0", "").isEmpty();
  }

  public void setHe00002202(HE00002202 he00002202) {
    this.he00002202 = he00002202;
  }

  public void setHe00003003(HE00003003 he00003003) {
    this.he00003003 = he00003003;
  }

  public void setHe00005000(HE00005000 he00005000) {
    this.he00005000 = he00005000;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public TokenUpdateResponseBody signature(String signature) {
    this.signature = signature;
    return this;
  }

  public TokenUpdateResponseBody status(String status) {
    this.status = status;
    return this;
  }

  @Override
  public String toString() {
    // Lists fields in declaration order, one per line indented four spaces, with nested values
    // re-indented by toIndentedString.
    return "class TokenUpdateResponseBody {\n"
        + "    status: " + toIndentedString(status) + "\n"
        + "    he00002202: " + toIndentedString(he00002202) + "\n"
        + "    he00003003: " + toIndentedString(he00003003) + "\n"
        + "    he00005000: " + toIndentedString(he00005000) + "\n"
        + "    signature: " + toIndentedString(signature) + "\n"
        + "}";
  }
}
