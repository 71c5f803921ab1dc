/*
 * Gson-mapped holder of an aid string; equality, hash and text form depend on that one value, and
 * since no constructor or setter assigns it, it stays null unless Gson or other reflection fills
 * it.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Aid {

  @SerializedName("aid")
  private String aid = null;


  public final String getAid() {
    return aid;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof keeps a subclass instance from ever equaling
    // an Aid.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
      Aid heAid = (Aid) o;
    return Objects.equals(this.aid, heAid.aid);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(aid);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HE00002201 {\n");

    // Each newline in the value gains four spaces, so "a\nb" prints as "a\n    b" and stays
    // indented in the block.
    sb.append("    aid: ").append(aid == null ? "null" : aid.toString().replace("\n", "\n    "))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }
}
