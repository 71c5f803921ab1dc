/*
 * Gson-mapped data authentication record holding an application serial number, an auth level and a
 * list of elements; all three take part in equality, hashing and the indented text form. No
 * constructor or setter assigns them, so their values arrive through deserialization or
 * reflection.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Data authentication.
 */
public class DataAuth {

  @SerializedName("application-sn")
  private String applicationSn = null;

  @SerializedName("auth-level")
  private Integer authLevel = null;

  @SerializedName("elements")
  private List<Object> elements = new ArrayList<>();

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
      DataAuth dataAuth = (DataAuth) o;
    // List equality compares elements in order with their own equals, so two records holding the
    // same items in a different order are not equal.
    return Objects.equals(this.applicationSn, dataAuth.applicationSn)
        && Objects.equals(this.authLevel, dataAuth.authLevel)
        && Objects.equals(this.elements, dataAuth.elements);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(applicationSn, authLevel, elements);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DATAAUTH {\n");
    sb.append("    applicationSn: ")
        .append(applicationSn == null ? "null" : applicationSn.toString().replace("\n", "\n    "))
        .append("\n");
    sb.append("    authLevel: ")
        .append(authLevel == null ? "null" : authLevel.toString().replace("\n", "\n    "))
        .append("\n");
    // The null branch covers a list replaced by null after construction.
    sb.append("    elements: ")
        .append(elements == null ? "null" : elements.toString().replace("\n", "\n    "))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }
}
