/*
 * Gson model holding one optional authenticator string under the JSON key "authenticator", with
 * value equality and a multi-line debug string.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Authenticator {
  @SerializedName("authenticator")
  private String authenticator = null;

  public Authenticator() {
  }

  public final String getAuthenticator() {
    return authenticator;
  }

  /**
   * Two objects are equal only when both are exactly this class and their authenticator strings
   * match; two nulls count as equal.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Authenticator authenticator0 = (Authenticator) o;
    return Objects.equals(authenticator, authenticator0.authenticator);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(authenticator);
  }

  /**
   * Embedded newlines are indented four spaces so nested text stays aligned; for example "a\nb"
   * prints as "    authenticator: a" followed by "    b".
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HE00005000 {\n");
    sb.append("    authenticator: ")
        .append(authenticator == null ? "null" : authenticator.toString().replace("\n", "\n    "))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }
}
